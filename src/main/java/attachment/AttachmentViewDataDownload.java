/*
 * Data for an attachment offered for download. The type is fixed to DOWNLOAD and the name is also
 * passed to the base as fileName. Value-style equals, hashCode and toString cover name, type,
 * attachmentID and fileSize.
 */
package attachment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.widgets.AttachmentType;

public final class AttachmentViewDataDownload extends AttachmentViewData {
    public final String name;
    public final AttachmentType attachmentType;
    public final int attachmentID;
    public final String fileSize;

    public AttachmentViewDataDownload(String name, int attachmentID, String fileSize) {
        super(name, AttachmentType.DOWNLOAD);
        this.name = name;
        this.attachmentType = AttachmentType.DOWNLOAD;
        this.attachmentID = attachmentID;
        this.fileSize = fileSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The class is final, so this check admits only another AttachmentViewDataDownload.
        if (!(o instanceof AttachmentViewDataDownload))
            return false;
        if (!this.name.equals(((AttachmentViewDataDownload)o).name))
            return false;
        if (this.attachmentType != ((AttachmentViewDataDownload) o).attachmentType)
            return false;
        if (this.attachmentID != ((AttachmentViewDataDownload) o).attachmentID)
            return false;
        if (!this.fileSize.equals(((AttachmentViewDataDownload) o).fileSize))
            return false;
        return true;
    }

    public int hashCode() {
        // The fields are combined with multiplier 31 in field order. For example, with hashes n, t
        // and s and an id of 5, the result is ((31n + t) * 31 + 5) * 31 + s.
        int result = this.name.hashCode();
        result = 31 * result + this.attachmentType.hashCode();
        result = 31 * result + this.attachmentID;
        result = 31 * result + this.fileSize.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AttachmentViewDataDownload(name=" + this.name + ", attachmentType=" + this.attachmentType + ", attachmentID=" + this.attachmentID + ", fileSize=" + this.fileSize + ")";
    }

}
