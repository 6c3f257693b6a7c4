package nz.co.rallavo;

/**
 * Colour resource IDs of type 0x0f. For example, 2131689585 is 0x7f0f0071. These are the same
 * resources, with the same numbers, as nz.co.dradevex.sdk.ColorResourceIds.selected_floor_*. Like
 * all R constants the numbers are copied into callers by the compiler, so never hard-code or
 * persist them.
 */
public final class R$color
{
    public static final int selected_floor_color = 2131689585;
    public static final int selected_floor_text_color = 2131689586;
}
