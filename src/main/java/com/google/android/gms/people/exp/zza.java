/*
 * Base for views bound to one row of a DataHolder: it stores the holder and a row position, and
 * its typed getters read a named column at that row together with the window index the holder maps
 * from the position. close() closes the holder itself, not just this view.
 */
package com.google.android.gms.people.exp;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.zzac;

public abstract class zza {
    private final DataHolder IQ;
    private int mPos;

    protected zza(DataHolder dataHolder, int position) {
        zzac.zzae(dataHolder);
        this.IQ = dataHolder;
        // The position is stored without a range check, so a bad index only shows up when a getter
        // reads.
        this.mPos = position;
    }

    public void close() {
        this.IQ.close();
    }

    public double getDouble(String field) {
        // Each getter resolves the window again from the current position.
        return this.IQ.getDouble(field, getPosition(), zzcfu());
    }

    public int getInteger(String field) {
        return this.IQ.getInteger(field, getPosition(), zzcfu());
    }

    public long getLong(String field) {
        return this.IQ.getLong(field, getPosition(), zzcfu());
    }

    public Bundle zzaxe() {
        return this.IQ.zzaxe();
    }

    public int getPosition() {
        return this.mPos;
    }

    public String getString(String field) {
        return this.IQ.getString(field, getPosition(), zzcfu());
    }

    // Index of the data window holding the current position.
    protected int zzcfu() {
        return this.IQ.zzit(this.mPos);
    }
}
