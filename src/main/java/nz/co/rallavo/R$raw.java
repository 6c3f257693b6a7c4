package nz.co.rallavo;

public final class R$raw
{
    /**
     * This resource ID is 0x7f080000. Open the file with Resources.openRawResource.
     */
    public static final int gtm_analytics = 2131230720;
}
