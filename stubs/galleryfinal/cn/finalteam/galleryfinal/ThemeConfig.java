// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal;

/**
 * Colours of the gallery screens. The stand-in opens the system picker, which has its own look,
 * so the default theme carries no values.
 */
public class ThemeConfig {
    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
