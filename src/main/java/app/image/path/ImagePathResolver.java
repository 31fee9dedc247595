/*
 * Builds File paths for named images under an images directory. The constructor prepares two
 * format templates, one under the image config's directory name and one under a folder name taken
 * from the context. It picks one of them as the configured template according to the config's path
 * mode, and getImageFile fills a template with the image name.
 */
package app.image.path;

import android.content.Context;

import com.seldedex.mbanking.resources.module.image.config.ForcedImageType;

import imageconfig.ImageConfig;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;

import util.ContextUtils;

public final class ImagePathResolver {

    public final String defaultPathTemplate;
    public final String localPathTemplate;
    public final String configuredPathTemplate;

    public ImagePathResolver(Context context, ImageConfig imageConfig, String localImagesDirPath) {
        this.defaultPathTemplate = localImagesDirPath + File.separator + imageConfig.directoryName + File.separator + "%s";
        this.localPathTemplate =
                localImagesDirPath + File.separator + ContextUtils.folderName(context) + File.separator + "%s";
        // Ordinals 0 and 2 select the context-based template and 1 and 3 the config-directory one;
        // any other ordinal throws.
        int ordinal = imageConfig.pathMode.ordinal();
        String pathTemplate;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    pathTemplate = defaultPathTemplate;
                } else {
                    pathTemplate = localPathTemplate;
                }
            } else {
                pathTemplate = defaultPathTemplate;
            }
        } else {
            pathTemplate = localPathTemplate;
        }
        this.configuredPathTemplate = pathTemplate;
    }

    /**
     * Ordinal 0 uses the configured template, 1 forces the context-based one and 2 the
     * config-directory one; e.g. name "a.png" with ordinal 1 gives
     * localImagesDirPath/folder/a.png.
     */
    public final File getImageFile(String imageName, ForcedImageType sdkImageType) {
        File imageFile;
        int ordinal = sdkImageType.ordinal();
        if (ordinal == 0) {
            imageFile = new File(String.format(this.configuredPathTemplate, imageName));
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            imageFile = new File(String.format(this.defaultPathTemplate, imageName));
        } else {
            imageFile = new File(String.format(this.localPathTemplate, imageName));
        }
        return imageFile;
    }
}
