package attachment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.PostAttachment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.widgets.AttachmentType;

import java.util.Objects;

/**
 * Data for an attachment being uploaded. The type is fixed to UPLOAD and the row carries the
 * PostAttachment request body and an integer fileSize. The name goes both to the base fileName and
 * to its own field. equals, hashCode and toString treat it as a value over name, type, attachment
 * and fileSize.
 */
public final class AttachmentViewDataUpload extends AttachmentViewData {
    public final String name;
    public final AttachmentType attachmentType;
    public final PostAttachment attachment;
    public final int fileSize;

    public AttachmentViewDataUpload(String name, PostAttachment attachment,int fileSize) {
        super(name, AttachmentType.UPLOAD);
        this.name = name;
        this.attachmentType = AttachmentType.UPLOAD;
        this.attachment = attachment;
        this.fileSize = fileSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AttachmentViewDataUpload))
            return false;
        if (!this.name.equals(((AttachmentViewDataUpload)o).name))
            return false;
        if (this.attachmentType != ((AttachmentViewDataUpload) o).attachmentType)
            return false;
        // Objects.equals handles null here, so two rows with null attachments count as equal on
        // this field.
        if (!Objects.equals(this.attachment, ((AttachmentViewDataUpload) o).attachment))
            return false;
        if (this.fileSize != ((AttachmentViewDataUpload) o).fileSize)
            return false;
        return true;
    }

    public int hashCode() {
        int result = this.name.hashCode();
        result = 31 * result + this.attachmentType.hashCode();
        result = 31 * result + this.attachment.hashCode();
        // fileSize is an int, so it is added directly. For example, a size of 2048 adds 2048 to 31
        // times the running hash.
        result = 31 * result + this.fileSize;
        return result;
    }

    @Override
    public String toString() {
        return "AttachmentViewDataUpload(name=" + this.name + ", attachmentType=" + this.attachmentType + ", attachment=" + this.attachment + ", fileSize=" + this.fileSize + ")";
    }

}
