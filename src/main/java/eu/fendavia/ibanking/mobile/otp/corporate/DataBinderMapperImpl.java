package eu.fendavia.ibanking.mobile.otp.corporate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LanguagesItemTextOnlyBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Maps a layout resource id to this mapper's internal index; 1 stands for
	 * languages_item_text_only.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(1);

	static {
		DataBinderMapperImpl.layoutIds.put(R.layout.languages_item_text_only, 1);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		final List<DataBinderMapper> result = new ArrayList<>(1);

		// Bindings for library layouts are resolved by this dependency, not here.
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

		return result;
	}

	@Override
	public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view) {
		// Only one layout is bound here, so the lookup always uses that layout
		final int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(R.layout.languages_item_text_only);

		// SparseIntArray returns 0 for an unregistered key, so 0 means no binding and null is
		// returned.
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();

			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}

			switch(localizedLayoutId) {
				case 1: {
					// Only the "_0" tag variant is accepted; any other tag of this layout throws,
					// while tags of other layouts return null for the dependency mappers.
					if("layout/languages_item_text_only_0".equals(tag)) {
						return new LanguagesItemTextOnlyBinding(bindingComponent, view);
					}
					if(!String.valueOf(tag).startsWith("layout/languages_item_text_only_")) {
						return null;
					}
					throw new IllegalArgumentException("The tag for languages_item_text_only is invalid. Received: " + tag);
				}
			}
		}

		return null;
	}
}
