/*
 * Loads PNG icons from an icons folder beside this class on the classpath.
 */
package B.A.A.O;

import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The program's icons.
 */
public class N {
    public static N ā() {
        return B.A.A.X.M.ħ().ā(N.class);
    }

    /**
     * @throws MissingResourceException for an unknown key
     */
    public Icon ā(String key) {
        // For key recentFile, the resource is icons/recentFile.png relative to N's package. Every
        // call builds a new ImageIcon.
        URL url = N.class.getResource("icons/" + key + ".png");
        if (url == null) {
            throw new MissingResourceException("No icon " + key, N.class.getName(), key);
        }
        return new ImageIcon(url);
    }
}
