/* Small working replacement for the ACProgress library (cc.cloudist.acplibrary is not served):
   the constants its callers pass. */
package cc.cloudist.acplibrary;

public final class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;
}
