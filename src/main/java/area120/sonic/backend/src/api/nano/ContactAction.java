/*
 * Names six int codes, 0 through 5, as plain interface constants rather than a Java enum.
 */
package area120.sonic.backend.src.api.nano;

public interface ContactAction {
    public static final int INVITE_USER = 0;
    public static final int UNDO_INVITATION = 0x1;
    public static final int ACCEPT_INVITATION = 0x2;
    public static final int BLOCK_USER = 0x3;
    public static final int UNBLOCK_USER = 0x4;
    public static final int REMOVE_CONTACT = 0x5;

}
