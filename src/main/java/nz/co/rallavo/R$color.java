package nz.co.rallavo;

/**
 * Colour resource IDs of type 0x0f. For example, 2131689614 is 0x7f0f008e. Read the colour with
 * Resources.getColor; like all R constants the numbers are copied into callers by the compiler, so
 * never hard-code or persist them.
 */
public final class R$color
{
    public static final int selected_floor_color = 2131689614;
    public static final int selected_floor_text_color = 2131689615;
}
