/*
 * RecyclerView adapter that lists uploaded order documents, one row per entry in the public
 * documents list. onCreateViewHolder inflates the item layout and looks up each required child
 * view in a fixed order, throwing if any is absent. onBindViewHolder fills a row from the document
 * at its position: the receive date split into day, month and year, the file name, a translated
 * reference label, and the size in KB. The two date formats are static and shared by every adapter
 * instance.
 */
package tallavan.uploadeddocuments;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UploadedDocumentItemBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class UploadedDocumentsAdapter extends RecyclerView.Adapter {
  /**
   * Locale.US keeps parsing and formatting independent of the device locale, so digits and
   * separators stay as the patterns state.
   */
  public static final SimpleDateFormat isoDateTimeFormat;
  public static final SimpleDateFormat displayDateFormat;
  /**
   * getItemCount and onBindViewHolder both read this list by position; it starts empty, so the
   * list shows no rows until it is filled or replaced.
   */
  public List<GetUploadedOrderDocumentsPreviewResponse> documents;

  public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
    public final UploadedDocumentItemBinding binding;
    /**
     * Set on every bind to the entry currently shown, so a recycled holder always refers to its
     * latest document.
     */
    public GetUploadedOrderDocumentsPreviewResponse document;

    public DocumentViewHolder(final UploadedDocumentItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  static {
    isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    displayDateFormat = new SimpleDateFormat("dd.MM.yyyy.", Locale.US);
  }

  public UploadedDocumentsAdapter() {
    this.documents = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return documents.size();
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // The cast holds because onCreateViewHolder only ever returns DocumentViewHolder.
    final DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
    viewHolder.document = documents.get(position);

    // With no receiveDate the three date views are cleared.
    if (viewHolder.document.getReceiveDate() != null) {
      // Display date has the form dd.MM.yyyy.
      final String receiveDate = StringExtKt.reformatDate(viewHolder.document.getReceiveDate(), isoDateTimeFormat, displayDateFormat);

      // The pattern's trailing dot means splitting on "." yields day, month, year and a final
      // empty string, so indexes 0, 1 and 2 always pick the three parts.
      viewHolder.binding.dateDay.setText(StringsKt.split(receiveDate, new String[]{"."}, false, 0).get(0));
      viewHolder.binding.dateMonth.setText(StringExtKt.monthAbbreviation(StringsKt.split(receiveDate, new String[]{"."}, false, 0).get(1)));
      // substring(0, 4) keeps the first four characters of the year part and throws if that part
      // is shorter.
      viewHolder.binding.dateYear.setText(StringsKt.split(receiveDate, new String[]{"."}, false, 0).get(2).substring(0, 4));
    } else {
      // Holders are recycled, so without clearing, a row lacking a receive date would keep the
      // previous document's date.
      viewHolder.binding.dateDay.setText("");
      viewHolder.binding.dateMonth.setText("");
      viewHolder.binding.dateYear.setText("");
    }

    viewHolder.binding.documentName.setText(viewHolder.document.getClientFileName());

    // The translated label and the reference are joined with no separator added between them.
    viewHolder.binding.documentReference.setText(IPSDataMapper.INSTANCE.getTranslations().translate("QuariTiaOrders.Details", "reference") + viewHolder.document.getOrderReference());

    // The size is shown as returned, with no unit conversion before " KB" is appended.
    viewHolder.binding.itemSize.setText(viewHolder.document.getFileSize() + " KB");
  }

  @NonNull
  @Override
  public UploadedDocumentsAdapter.DocumentViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final View view = ViewInflater.inflate(parent, R.layout.uploaded_document_item, parent, false);

    // Binds the item views; the id of the first missing one ends up in the exception
    int missingId = R.id.date_icon;
    // missingId is updated before each lookup, so it always names the view that failed. The
    // date_icon container is only checked for presence and is not passed to the binding.
    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.date_icon) != null) {
      missingId = R.id.date_icon_day;
      final StyleableTextView dateDay = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_day);
      if (dateDay != null) {
        missingId = R.id.date_icon_month;
        final StyleableTextView dateMonth = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_month);
        if (dateMonth != null) {
          missingId = R.id.date_icon_year;
          final StyleableTextView dateYear = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_icon_year);
          if (dateYear != null) {
            missingId = R.id.document_name;
            final StyleableTextView documentName = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.document_name);
            if (documentName != null) {
              missingId = R.id.document_reference;
              final StyleableTextView documentReference = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.document_reference);
              if (documentReference != null) {
                missingId = R.id.item_size;
                final StyleableTextView itemSize = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.item_size);
                if (itemSize != null) {
                  // Assumes the layout root is a ConstraintLayout; any other root type fails here
                  // with a ClassCastException.
                  final ConstraintLayout root = (ConstraintLayout) view;
                  final UploadedDocumentItemBinding binding = new UploadedDocumentItemBinding(root, dateDay, dateMonth, dateYear, documentName, documentReference, itemSize);

                  return new UploadedDocumentsAdapter.DocumentViewHolder(binding);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its full
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
}
