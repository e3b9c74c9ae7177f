/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.util;

import android.content.Context;

/** The runtime's image loader: this stand-in loads no images, so there is nothing to set up. */
public class ImageLoaderUtil {
	public static void initImageLoaderL(Context context) {
	}
}
