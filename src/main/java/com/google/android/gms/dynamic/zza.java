/*
 * Defers Android lifecycle calls to a delegate that a subclass creates, possibly later. While no
 * delegate exists, methods that bring the component up are queued with a state rank, and their
 * saved-state bundles are merged and held. Each queued call asks the subclass again for the
 * delegate through the abstract zza(zzf). When the callback fires, it replays the queue in arrival
 * order. Teardown methods forward when a delegate exists; otherwise they drop queued entries at or
 * past their own rank.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.internal.zzi;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class zza<T extends LifecycleDelegate>
{
    /**
     * Delegate stays null until the callback delivers it. Once it is set, calls go straight to it
     * and nothing more is queued.
     */
    private T afi;
    /**
     * Saved state merged from queued calls while no delegate exists. onSaveInstanceState returns
     * it so that state is not lost. It is cleared once the delegate arrives.
     */
    private Bundle afj;
    private LinkedList<zza_2> afk;

    private final zzf<T> afl = new zzf<T>(){
		@Override
		public void zza(T delegate)
        {
			// The delegate must be assigned before replay, because the queued actions call afi
			// directly rather than using their parameter.
			zza.this.afi = delegate;
			final Iterator<zza_2> actions = afk.iterator();
			while (actions.hasNext()) {
				final zza_2 pendingAction = actions.next();
				pendingAction.zzb(zza.this.afi);
			}
			afk.clear();
			afj = null;
        }
    };
    
    /**
     * If a delegate exists, the action runs at once. Otherwise it is queued, and the bundle is
     * merged into afj. The first bundle is cloned; later ones overwrite matching keys through
     * putAll.
     */
    private void zza(final Bundle savedInstanceState, final zza_2 pendingAction) {
        if (afi != null) {
            pendingAction.zzb(afi);
          return;
        }
		if (afk == null) {
			afk = new LinkedList<zza_2>();
		}
		afk.add(pendingAction);

		if (savedInstanceState != null) {
			if (afj == null) {
				afj = (Bundle) savedInstanceState.clone();
			} else {
				afj.putAll(savedInstanceState);
			}
		}
		// The subclass is asked for the delegate every time an action is queued, not only once.
		zza(afl);
    }
    
    /**
     * Implementations hand over the delegate by invoking callback.zza, which flushes the queue.
     */
    protected abstract void zza(zzf<T> callback);
    
    public T zzbkb() {
        return afi;
    }
    
    /**
     * Fills the placeholder frame that onCreateView shows while no delegate exists.
     */
    protected void zza(final FrameLayout frameLayout) {
        zzb(frameLayout);
    }
    
    /**
     * Builds a vertical, wrap-content column with the availability message for the current Play
     * services status. A button is added only when the recovery text is non-null, and it starts
     * the recovery intent for that status.
     */
    public static void zzb(final FrameLayout frameLayout) {
        final Context context = frameLayout.getContext();
        final int isGooglePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        final String message = zzi.zzh(context, isGooglePlayServicesAvailable);
        final String buttonText = zzi.zzj(context, isGooglePlayServicesAvailable);
      final LinearLayout linearLayout;
      TextView textView;
        linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        if (buttonText != null) {
          Button button;
            button = new Button(context);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(GooglePlayServicesUtil.getGooglePlayServicesAvailabilityRecoveryIntent(isGooglePlayServicesAvailable));
                }
            });
        }
    }
    
    // Drops queued actions from the end whose state is at or past the given one.
    private void zzqk(final int n) {
		// Only the tail is trimmed. For example, with a queue of [create 1, createView 2, start
		// 4], onStop calls zzqk(4) and removes only start. onDestroyView then calls zzqk(2) and
		// removes createView.
		while (!afk.isEmpty() && afk.getLast().getState() >= n) {
            afk.removeLast();
        }
    }
    
    public void onCreate(final Bundle bundle) {
        zza(bundle, new zza_2() {
        			@Override
        			public int getState() {
        				return 1;
        			}

        			@Override
        			public void zzb(final LifecycleDelegate lifecycleDelegate) {
        				afi.onCreate(bundle);
        			}
        		});
    }
    
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // This frame is returned at once. The queued action later swaps its contents for the
        // delegate's view.
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        this.zza(bundle, new zza_2() {
            @Override
            public int getState() {
                return 2;
            }
            
            @Override
            public void zzb(final LifecycleDelegate lifecycleDelegate) {
                frameLayout.removeAllViews();
                frameLayout.addView(afi.onCreateView(inflater, viewGroup, bundle));
            }
        });
        // If the subclass delivered the delegate synchronously, the delegate's view is already in
        // place, so the placeholder is skipped.
        if (afi == null) {
            this.zza(frameLayout);
        }
        return frameLayout;
    }
    
    public void onDestroy() {
        if (afi != null) {
            afi.onDestroy();
            return;
        }
        zzqk(1);
    }
    
    public void onDestroyView() {
        if (afi != null) {
            afi.onDestroyView();
            return;
        }
        zzqk(2);
    }
    
    public void onInflate(final Activity activity, final Bundle bundle, final Bundle bundle2) {
      zza(bundle2, new zza_2() {
            @Override
            public int getState() {
                return 0;
            }
            
            @Override
            public void zzb(final LifecycleDelegate lifecycleDelegate) {
                afi.onInflate(activity, bundle, bundle2);
            }
        });
    }
    
    public void onLowMemory() {
        // This call is not queued, so it is lost when no delegate exists yet.
        if (afi != null) {
            afi.onLowMemory();
        }
    }
    
    public void onPause() {
        if (afi != null) {
            afi.onPause();
            return;
        }
        zzqk(5);
    }
    
    public void onResume() {
        this.zza(null, new zza_2() {
            @Override
            public int getState() {
                return 5;
            }
            
            @Override
            public void zzb(final LifecycleDelegate lifecycleDelegate) {
                afi.onResume();
            }
        });
    }
    
    public void onSaveInstanceState(final Bundle bundle) {
        if (afi != null) {
            afi.onSaveInstanceState(bundle);
            return;
        }
        // With no delegate, the pending merged state is written out so it survives a restart.
        if (afj != null) {
            bundle.putAll(afj);
        }
    }
    
    public void onStart() {
        zza(null, new zza_2() {
            @Override
            public int getState() {
                return 4;
            }
            
            @Override
            public void zzb(final LifecycleDelegate lifecycleDelegate) {
                afi.onStart();
            }
        });
    }
    
    public void onStop() {
        if (afi != null) {
            afi.onStop();
            return;
        }
        this.zzqk(4);
    }
    
    /**
     * A queued lifecycle step. getState ranks it as inflate 0, create 1, createView 2, start 4 or
     * resume 5, which zzqk uses for trimming.
     */
    private interface zza_2
    {
        int getState();
        
        void zzb(LifecycleDelegate p0);
    }
}
