/*
 * Menu item for one recent-file entry R. It builds a Y over the entry and a p made from its path,
 * then labels the item with the file's short name and an icon.
 */
package B.A.A.M;

import B.A.A.B.G.p;
import B.A.A.B.I.P;
import B.A.A.C.M;
import B.A.A.C.Q;
import B.A.A.C.Y;
import B.A.A.O.N;
import B.A.A.S.R;

import java.io.File;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class RecentFileItem extends Q {

  public RecentFileItem(R recentFile) {
    super(recentFile);
  }

  @Override
  protected M ć(R recentFile) {
    String path = recentFile.ē();
    return new Y(recentFile, new p(path)) {

      @Override
      protected void Ă(JMenuItem result, Action action) {
        String displayName = new File(path).getName();
        // Long names keep their last 40 characters after "...". A 45-character name becomes 43
        // characters, and names of 40 or fewer stay whole.
        displayName = (displayName.length() > 40) ? "..." + displayName.substring(displayName.length() - 40, displayName.length())
                                                  : displayName;
        result.setText(displayName);
        try {
          result.setIcon(N.ā().ā(P.ş));
        } catch (MissingResourceException e) {
          // Don't show icon if it is not found.
          result.setIcon(null);
        }
      }
    };
  }

  @Override
  protected Q Ĉ(R recentFile) {
    return new RecentFileItem(recentFile);
  }

}
