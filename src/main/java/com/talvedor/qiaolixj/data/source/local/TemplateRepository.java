/*
 * Loads the title and template catalogue from an asset JSON into static lists on the first init,
 * then answers queries from them: templates by title name, a title's templates grouped by
 * subtitle, and one template's image URLs. Template ids run 1, 2, 3 across all titles in file
 * order, and firstLevelId ties each template to its title's id. Separately, cutout runs person
 * segmentation on a photo file and posts the outcome to the main thread. Every query reads the
 * static lists, so init must run first or the queries return empty results.
 */
package com.talvedor.qiaolixj.data.source.local;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.sdks.segmentation.PersonSegmenter;
import com.talvedor.qiaolixj.utils.net.bean.SubTitleInfo;
import com.talvedor.qiaolixj.utils.net.bean.TemplateDetailInfo;
import com.talvedor.qiaolixj.utils.net.bean.TemplateInfo;
import com.talvedor.qiaolixj.utils.net.bean.TitleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Titles and templates from assets/templates.json: each title lists its templates, each template
 * names its subtitle and its result, background and foreground images (files in
 * assets/templates without ".png"; a missing bg or fg means none). Title ids are index + 1.
 */
public final class TemplateRepository {
    /**
     * Prefix of asset URLs, which image loaders such as Glide resolve inside the app's assets
     * folder.
     */
    private static final String IMAGE_URL = "file:///android_asset/templates/";
    private static final ArrayList<TitleInfo> titles = new ArrayList<>();
    private static final ArrayList<TemplateInfo> templates = new ArrayList<>();
    /**
     * Shared across threads, so each cutout call gets its own id, the first being 1.
     */
    private static final AtomicInteger requestIds = new AtomicInteger();
    /**
     * Set only after a whole successful parse, so it also serves as the loaded flag.
     */
    private static Application application;

    /** Reads the data file once; later calls do nothing. */
    public static void init(Application app) {
        if (application != null) {
            return;
        }
        try (InputStream in = app.getAssets().open("templates.json")) {
            // A missing "titles" array or a missing title, name or sub key throws JSONException,
            // which is rethrown as IllegalStateException, so a bad asset stops the first caller.
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("titles");
            for (int i = 0; i < list.length(); i++) {
                JSONObject title = list.getJSONObject(i);
                String name = title.getString("title");
                // Title ids start at 1: the third title in the file gets id 3, and its templates
                // get firstLevelId 3.
                titles.add(new TitleInfo(i + 1, name));
                JSONArray items = title.getJSONArray("templates");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // templates.size() + 1 numbers templates across the whole file: with two
                    // templates under the first title, the second title's first template gets id
                    // 3.
                    templates.add(new TemplateInfo(templates.size() + 1, item.getString("name"), name,
                            i + 1, item.getString("sub"), imageUrl(item, "result"),
                            imageUrl(item, "bg"), imageUrl(item, "fg")));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("无法读取模板数据", e);
        }
        application = app;
    }

    private static String imageUrl(JSONObject item, String key) {
        // optString gives an empty string for a missing key, which maps to an empty URL; a value
        // "a" becomes the prefix followed by "a.png".
        String file = item.optString(key);
        return file.isEmpty() ? "" : IMAGE_URL + file + ".png";
    }

    public static ArrayList<TitleInfo> loadTitleList() {
        // A copy, so callers can change it without touching the cached list.
        return new ArrayList<>(titles);
    }

    /** Templates of the title with title's name (all when null), shuffled if asked, at most count. */
    public static ArrayList<TemplateInfo> loadTemplateList(TitleInfo title, int count, boolean shuffle) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        for (TemplateInfo template : templates) {
            // Matching compares the title name, not the id: new TitleInfo(99, name) finds the same
            // templates as the loaded title with that name.
            if (title == null || template.getTitle().equals(title.getTitle())) {
                list.add(template);
            }
        }
        if (shuffle) {
            Collections.shuffle(list);
        }
        // count caps the result after any shuffle: 4 matches with count 2 give 2. A copy is made
        // because subList is only a view, and a negative count makes subList throw.
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : list;
    }

    /**
     * The templates of the template's title (or of the title with id firstLevelId when the
     * template is null), grouped by subtitle; each SubTitleInfo holds where its group starts.
     */
    public static SubInfo getSubInfos(TemplateInfo templateInfo, int firstLevelId) {
        // A non-null template takes priority over firstLevelId.
        int level = templateInfo != null ? templateInfo.getFirstLevelId() : firstLevelId;
        // A LinkedHashMap keeps subtitles in first-seen order, so the groups follow the file.
        LinkedHashMap<String, List<TemplateInfo>> groups = new LinkedHashMap<>();
        for (TemplateInfo template : templates) {
            if (template.getFirstLevelId() == level) {
                groups.computeIfAbsent(template.getSubTitle(), k -> new ArrayList<>()).add(template);
            }
        }
        SubInfo info = new SubInfo();
        groups.forEach((subTitle, group) -> {
            // startIndex is the list size before the group is appended: groups of 3 and 2 give
            // start indexes 0 and 3 over a 5-item templateList.
            info.subTitleList.add(new SubTitleInfo(subTitle, info.templateList.size()));
            info.templateList.addAll(group);
        });
        return info;
    }

    public static TemplateDetailInfo loadTemplateDetailInfo(TemplateInfo templateInfo) {
        // A null template throws here.
        return new TemplateDetailInfo(templateInfo.getBgUrl(), templateInfo.getFgUrl());
    }

    /**
     * Runs on the caller's thread and answers on the main thread: code 0 with the cut-out person,
     * code 1 when the photo has no person, onError when it cannot be read or segmented.
     */
    public static void cutout(String path, CutoutCallback callback) {
        // The id is taken before any work, so a failed call also reports a new id.
        int requestId = requestIds.incrementAndGet();
        // Both outcomes are posted, so the callback runs on the main thread even when cutout
        // itself was called there.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // decodeFile returns null for a missing or undecodable file; that becomes an
            // IOException and then onError.
            Bitmap photo = BitmapFactory.decodeFile(path);
            if (photo == null) {
                throw new IOException("无法读取图片: " + path);
            }
            // Blocks the calling thread until the segmenter returns, so callers should call cutout
            // from a worker thread.
            Bitmap person = PersonSegmenter.segment(photo);
            main.post(() -> callback.onResult(requestId, person != null ? 0 : 1, person));
        } catch (Throwable e) {
            main.post(() -> callback.onError(requestId, e));
        }
    }

    /**
     * Result of getSubInfos; both lists are filled together, so each SubTitleInfo's startIndex
     * indexes into templateList.
     */
    public static final class SubInfo {
        public final List<SubTitleInfo> subTitleList = new ArrayList<>();
        public final List<TemplateInfo> templateList = new ArrayList<>();
    }

    /**
     * requestId matches each answer to the cutout call that produced it.
     */
    public interface CutoutCallback {
        void onResult(int requestId, int code, Bitmap data);

        void onError(int requestId, Throwable error);
    }
}
