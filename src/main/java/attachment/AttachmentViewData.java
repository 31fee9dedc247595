/*
 * Base for attachment row data, holding the file name shown by AttachmentView and the type that
 * picks its click behaviour.
 */
package attachment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.widgets.AttachmentType;

public abstract class AttachmentViewData {

    public final String fileName;
    public final AttachmentType type;

    public AttachmentViewData(String fileName, AttachmentType type) {
        this.fileName = fileName;
        this.type = type;
    }
}
