/*
 * Names the six text styles that TypefaceProvider keys its loaded typefaces by.
 */
package nz.co.dradevex.sdk.font;

enum FontStyle {
    Normal,
    Bold,
    HeadingNormal,
    HeadingBold,
    ModuleHeadingNormal,
    ModuleHeadingBold
}
