/*
 * Immutable value object. The constructor rejects a null advertiser name or image URL with a
 * NullPointerException, and leaves only the icon nullable. equals, hashCode and toString cover all
 * three fields; a null icon matches only null, hashes as 0 and prints as "null".
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Advertiser name, image URL and icon of an offline ad.
 */
public final class OfflineAdAssets {
  public final String advertiserName;
  public final String imageUrl;
  /** May be null. */
  public final Drawable icon;

  public OfflineAdAssets(String advertiserName, String imageUrl, Drawable icon) {
    if (advertiserName == null) {
      throw new NullPointerException("Null advertiserName");
    }
    this.advertiserName = advertiserName;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    this.icon = icon;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // instanceof is enough because the class is final, so no subclass can break symmetry.
    if (obj instanceof OfflineAdAssets) {
      OfflineAdAssets other = (OfflineAdAssets) obj;
      if (this.advertiserName.equals(other.advertiserName) && imageUrl.equals(other.imageUrl)) {
        Drawable otherIcon = other.icon;
        if (icon == null ? otherIcon == null : icon.equals(otherIcon)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts from the name hash XOR 1000003, then folds in each further field by multiplying by
    // 1000003 and XORing; int overflow simply wraps.
    int h = (advertiserName.hashCode() ^ 1000003) * 1000003 ^ imageUrl.hashCode();
    return h * 1000003 ^ (icon == null ? 0 : icon.hashCode());
  }

  @Override
  public final String toString() {
    String iconText = String.valueOf(icon);
    return "OfflineAdAssets{advertiserName=" + advertiserName + ", imageUrl=" + imageUrl + ", icon=" + iconText + "}";
  }
}
