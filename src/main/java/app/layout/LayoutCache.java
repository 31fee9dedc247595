/*
 * Reads and writes server-driven layouts cached as JSON in shared preferences. putLayoutCache
 * serializes a HolosLayout under a key built from the current language and the layout type value,
 * and its metadata under "metadata" plus that value. loadPages, getContentHash and
 * findStaticVectorValue read those keys back with Moshi and return null for a missing entry or
 * unreadable JSON. findPage searches the loaded pages and their direct children by URL;
 * readWidgetState then picks a widget of a given type on that page and decodes its state with
 * Gson.
 */
package app.layout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.seldedex.holos.data.common.LayoutType;
import com.seldedex.holos.data.model.response.layout.HolosLayout;
import com.seldedex.holos.data.model.response.layout.LayoutVersion;
import com.seldedex.holos.data.model.response.layout.MetaProperty;
import com.seldedex.holos.data.model.response.layout.Metadata;
import com.seldedex.holos.data.model.response.layout.Page;
import com.seldedex.holos.data.model.response.layout.WidgetInstance;
import com.seldedex.holos.data.model.response.layout.WidgetZone;

import java.util.Iterator;
import java.util.List;

import app.core2.LanguagePreferences;
import app.core2.PreferencesStore;

import parcel.ParcelWriter;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutCache {
    public final LanguagePreferences languageUtil;
    /**
     * Source of both the SharedPreferences and the Moshi instance used for every cache read and
     * write here.
     */
    public final PreferencesStore prefs;

    public LayoutCache(PreferencesStore store, LanguagePreferences language) {
        Intrinsics.checkNotNullParameter(store, "sharedPrefsUtil");
        Intrinsics.checkNotNullParameter(language, "languageUtil");
        this.prefs = store;
        this.languageUtil = language;
    }

    /**
     * Takes the raw type string, not a LayoutType, so callers must pass the same value that
     * putLayoutCache appended to "metadata"; that key has no language part, so it is shared across
     * languages.
     */
    public final String findStaticVectorValue(String layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        String json = this.prefs.sharedPreferences.getString("metadata" + layoutType, null);
        Object parsed = null;
        if (json != null) {
            // Any exception while parsing, not only malformed JSON, is swallowed and treated as
            // having no metadata.
            try {
                parsed = this.prefs.moshi.adapter(Metadata.class).fromJson(json);
            } catch (Exception e) {
                parsed = null;
            }
        }
        Metadata metadata = (Metadata) parsed;
        if (metadata == null) {
            return null;
        }
        Iterable<MetaProperty> metaProperties = metadata.getMetaProperties();
        if (metaProperties == null) {
            return null;
        }
        // Only a single "staticVector" property counts; more than one yields null.
        Object match = null;
        boolean found = false;
        for (Object next : metaProperties) {
            if (Intrinsics.areEqual(((MetaProperty) next).getName(), "staticVector")) {
                if (found) {
                    match = null;
                    break;
                }
                match = next;
                found = true;
            }
        }
        if (!found) {
            match = null;
        }
        MetaProperty metaProperty = (MetaProperty) match;
        if (metaProperty == null) {
            return null;
        }
        return metaProperty.getValue();
    }

    public final List<Page> loadPages(LayoutType layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        // The key depends on the current language, so pages cached while another language was
        // active are not found.
        String json = this.prefs.sharedPreferences.getString(ParcelWriter.concat(this.languageUtil.getLanguage(), layoutType.getValue()), null);
        Object parsed = null;
        if (json != null) {
            try {
                parsed = this.prefs.moshi.adapter(HolosLayout.class).fromJson(json);
            } catch (Exception e) {
                parsed = null;
            }
        }
        HolosLayout holosLayout = (HolosLayout) parsed;
        if (holosLayout == null) {
            return null;
        }
        // A cached layout with no version yields null, the same as a missing cache entry.
        LayoutVersion layoutVersion = holosLayout.getLayoutVersion();
        if (layoutVersion == null) {
            return null;
        }
        return layoutVersion.getPages();
    }

    /**
     * Returns null at each missing step: no page, no zones, no widget of that type, no state, or
     * state Gson cannot parse into clazz.
     */
    public final <T> T readWidgetState(LayoutType layoutType, String url, String widgetType, Class<T> clazz) {
        List widgetInstances;
        List widgetZones;
        WidgetInstance widgetInstance = null;
        String state = null;
        Page page = findPage(layoutType, url);
        if (page == null) {
            widgetZones = null;
        } else {
            widgetZones = page.getWidgetZones();
        }
        // Only the first widget zone of the page is searched.
        if (widgetZones == null) {
            widgetInstances = null;
        } else {
            Iterator zoneIterator = widgetZones.iterator();
            if (zoneIterator.hasNext()) {
                widgetInstances = ((WidgetZone) zoneIterator.next()).getWidgetInstances();
            } else {
                widgetInstances = null;
            }
        }
        if (widgetInstances != null) {
            Iterator widgetIterator = widgetInstances.iterator();
            while (true) {
                if (!widgetIterator.hasNext()) {
                    break;
                }
                Object next = widgetIterator.next();
                // The first widget whose type equals widgetType wins; later widgets of the same
                // type are ignored.
                if (Intrinsics.areEqual(((WidgetInstance) next).getType(), widgetType)) {
                    widgetInstance = (WidgetInstance) next;
                    break;
                }
            }
        }
        if (widgetInstance != null) {
            state = widgetInstance.getState();
        }
        if (state == null) {
            return null;
        }
        // Decoded with a new Gson on each call rather than the store's Moshi; only
        // JsonSyntaxException becomes null, other Gson exceptions propagate to the caller.
        Gson gson = new Gson();
        try {
            return gson.fromJson(state, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** Same as findPage. */
    public final Page getPage(LayoutType layoutType, String url) {
        return findPage(layoutType, url);
    }

    /**
     * Walks top-level pages in order; for each, its direct child pages are checked before the page
     * itself, so a child sharing the parent's URL is returned instead of the parent. Grandchildren
     * are not searched, and null means nothing is cached or no URL matches.
     */
    public final Page findPage(LayoutType layoutType, String url) {
        List<Page> loadPages = loadPages(layoutType);
        if (loadPages == null) {
            return null;
        }
        for (Page page : loadPages) {
            if (!(page.getChildPages() == null || page.getChildPages().isEmpty())) {
                Iterable childPages = page.getChildPages();
                Iterator it = childPages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Page childPage = (Page) it.next();
                    if (Intrinsics.areEqual(childPage.getUrl(), url)) {
                        return childPage;
                    }
                }
            }
            if (Intrinsics.areEqual(page.getUrl(), url)) {
                return page;
            }
        }
        return null;
    }

    /**
     * The content hash of the layout cached for this layout type in the current language, or null
     * when none is cached or it cannot be read. Sent with the next layout request.
     */
    public final String getContentHash(LayoutType layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        String json = this.prefs.sharedPreferences.getString(ParcelWriter.concat(this.languageUtil.getLanguage(), layoutType.getValue()), null);
        if (json == null) {
            return null;
        }
        try {
            HolosLayout holosLayout = this.prefs.moshi.adapter(HolosLayout.class).fromJson(json);
            return holosLayout != null ? holosLayout.getContentHash() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the layout under the key loadPages reads (language and layout type) and its metadata
     * under the key findStaticVectorValue reads ("metadata" and the layout type).
     */
    public final void putLayoutCache(HolosLayout layout, LayoutType layoutType) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        // The layout is stored whole; a later call for the same language and type overwrites it.
        this.prefs.putString(ParcelWriter.concat(this.languageUtil.getLanguage(), layoutType.getValue()),
                this.prefs.moshi.adapter(HolosLayout.class).toJson(layout));
        Metadata metadata = layout.getLayoutVersion() != null ? layout.getLayoutVersion().getMetadata() : null;
        // Without metadata, any metadata stored earlier for this layout type stays in place.
        if (metadata != null) {
            this.prefs.putString("metadata" + layoutType.getValue(), this.prefs.moshi.adapter(Metadata.class).toJson(metadata));
        }
    }
}
