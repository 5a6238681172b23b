/*
 * Turns a raw ad server reply into an AdResult, choosing VAST XML or JSON by the reply's first
 * characters. For VAST, an XmlPullParser walks VAST, then Ad, then Wrapper or InLine, while a
 * VastParser gathers impressions, creatives, tracking and OMID data. Wrapper elements become child
 * AdSections, InLine data is merged into every VastAd, and the first ad is then wrapped in a
 * VideoAdController. For JSON, the object for the slot type yields a banner through BannerParser,
 * an additionalData child section, or a mediation result. The mraid.js script from a JSON reply is
 * kept in a field, and both parse methods hand it to BannerParser.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import oe.AdBanner;
import oe.AdErrorCode;
import oe.AdResult;
import oe.AdSection;
import oe.AdResponse;
import oe.AdditionalDataProcessor;
import oe.HtmlBanner;
import oe.OmidSettings;
import oe.SlotParams;
import oe.StatHolder;
import oe.Statistic;
import oe.StatisticsParser;
import oe.VastAd;
import oe.VastCreative;
import oe.VastParser;
import oe.VastTrackingEvent;
import oe.VideoAdController;
import oe.VideoBanner;
import oe.BannerParser;
import oe.OmidParser;
import se.MediaFile;
import xd.MediationResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Passes itself as the listener to MediationParser when a JSON reply carries a mediation object.
 */
public final class AdResponseParser extends BaseAdParser<AdResult> implements MediationParser.MediationListener {
    /**
     * Null until the first JSON reply is parsed, then set from that reply's mraid.js key;
     * org.json's optString gives an empty string when the key is absent, and a VAST reply leaves
     * the field unchanged.
     */
    public String mraidScript;

    /**
     * Parses one banner object with BannerParser and the stored mraidScript, so it depends on a
     * prior JSON parseResponse for the script; on success it returns a fresh AdResult holding only
     * that banner, otherwise it passes NO_AD to errorListener and returns null.
     */
    @Override
    public final AdResponse parseBanner(JSONObject jSONObject, AdSection adSection, SlotParams slotParams, com.google.gson.b_2 errorListener, Context context) {
        AdBanner parse = new BannerParser(adSection, slotParams, context).parse(jSONObject, this.mraidScript, errorListener);
        if (parse != null) {
            AdResult adResult = new AdResult();
            adResult.banner = parse;
            return adResult;
        }
        errorListener.a(AdErrorCode.NO_AD);
        return null;
    }

    /**
     * Works on the AdResult cast from adResponse, which may be null; a new AdResult is made only
     * when VAST ads were found or JSON was extracted, so a failing reply can return the null it
     * was given. Text whose trimmed form begins with <VAST or <?xml is treated as VAST, and
     * everything else goes down the JSON path.
     */
    @Override
    public final AdResponse parseResponse(String str, AdSection adSection, AdResponse adResponse, SlotParams slotParams, AdLoader.AdLoaderListener adLoaderListener, AdLoader adLoader, ArrayList arrayList, com.google.gson.b_2 errorListener, Context context) {
        AdResult adResult = (AdResult) adResponse;
        String trim = str.trim();
        boolean isVast = true;
        if (!trim.startsWith("<VAST") && !trim.startsWith("<?xml")) {
            isVast = false;
        }
        if (isVast) {
            // VastParser is built from slotParams and adSection; its lists fill up as child
            // elements are parsed, and its section field is read by the wrapper and inline steps
            // below.
            VastParser vastParser = new VastParser<>(slotParams, adSection);
            ArrayList<VastAd> ads = vastParser.ads;
            XmlPullParser parser = Xml.newPullParser();
            boolean inputReady = true;
            try {
                // With namespace processing off, getName returns element names as written, so the
                // string matches below see any prefix.
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(new StringReader(str));
            } catch (Throwable th) {
                // If the parser cannot take the input, the exception is logged and inputReady is
                // cleared, so the walk is skipped and NO_VAST follows when the ads list is empty.
                StringBuilder sb = new StringBuilder();
                sb.append("VastParser: Unable to parse VAST - ");
                androidx.compose.animation.a_2.e(th, sb, null);
                inputReady = false;
            }
            if (inputReady) {
                AdSection section = vastParser.section;
                ArrayList sectionImpressions;
                // The section's impressions are copied into a new list and appended to the
                // parser's own, so impressions a wrapper passed down join those read from this
                // document.
                if (section.impressions != null) {
                    sectionImpressions = new ArrayList<>(section.impressions);
                } else {
                    sectionImpressions = null;
                }
                ArrayList impressions = vastParser.impressions;
                if (sectionImpressions != null) {
                    impressions.addAll(sectionImpressions);
                }
                // Creatives already on the section, such as those a wrapper handed down, are
                // appended directly to the parser's list.
                ArrayList<VastCreative> sectionCreatives = section.creatives;
                ArrayList creatives = vastParser.creatives;
                if (sectionCreatives != null) {
                    creatives.addAll(sectionCreatives);
                }
                // Event type 1 is END_DOCUMENT, 2 is START_TAG
                for (int eventType = VastParser.getEventType(parser); eventType != 1 && eventType != Integer.MIN_VALUE; eventType = VastParser.next(parser)) {
                    if (eventType == 2 && "VAST".equalsIgnoreCase(parser.getName())) {
                        // Each nextTag loop runs while the next tag is a start tag, so it ends at
                        // the enclosing element's end tag; only Ad children are walked further.
                        while (VastParser.nextTag(parser) == 2) {
                            if (VastParser.getEventType(parser) != 2 || !"Ad".equals(parser.getName())) {
                                continue;
                            }
                            while (VastParser.nextTag(parser) == 2) {
                                if (VastParser.getEventType(parser) != 2) {
                                    continue;
                                }
                                String name = parser.getName();
                                // These lists are read after the element's children are parsed, so
                                // they include tracking found inside this Wrapper or InLine.
                                ArrayList trackingStatistics = vastParser.trackingStatistics;
                                ArrayList progressStatistics = vastParser.progressStatistics;
                                StatHolder sectionStatHolder = section.statHolder;
                                if ("Wrapper".equals(name)) {
                                    vastParser.wrapper = true;
                                    androidx.compose.foundation.layout.p1_2.e(null, "VastParser: VAST file contains wrapped ad information");
                                    // A wrapper is followed only while redirectCount is below 5;
                                    // for example a section at 4 yields a child at 5, whose own
                                    // wrappers are then refused.
                                    int redirectCount = section.redirectCount;
                                    if (redirectCount < 5) {
                                        String adTagUri = null;
                                        // Reads the wrapper's children into the parser; with
                                        // several VASTAdTagURI elements the last one read wins.
                                        while (VastParser.nextTag(parser) == 2) {
                                            if (VastParser.getEventType(parser) == 2) {
                                                String childName = parser.getName();
                                                if ("Impression".equals(childName)) {
                                                    vastParser.parseImpression(parser);
                                                } else if ("Creatives".equals(childName)) {
                                                    vastParser.parseCreatives(parser);
                                                } else if ("Extensions".equals(childName)) {
                                                    vastParser.parseExtensions(parser);
                                                } else if ("VASTAdTagURI".equals(childName)) {
                                                    adTagUri = VastParser.readText(parser);
                                                } else if ("AdVerifications".equals(childName)) {
                                                    vastParser.parseAdVerifications(parser);
                                                } else {
                                                    VastParser.skip(parser);
                                                }
                                            }
                                        }
                                        // Nothing is added without a tag URI. Otherwise the new
                                        // AdSection gets the parser's impressions and creatives
                                        // lists themselves, its OMID settings, the first non-empty
                                        // vastText, the parent's playback and display flags, and
                                        // the tracking gathered here, and joins the section's
                                        // childSections.
                                        if (adTagUri != null) {
                                            String vastText = section.vastText;
                                            AdSection wrapperSection = new AdSection(adTagUri, null);
                                            vastParser.wrapperSection = wrapperSection;
                                            redirectCount++;
                                            wrapperSection.redirectCount = redirectCount;
                                            wrapperSection.impressions = impressions;
                                            wrapperSection.omidSettings = vastParser.omidSettings;
                                            if (TextUtils.isEmpty(vastText)) {
                                                vastText = vastParser.vastText;
                                            }
                                            wrapperSection.vastText = vastText;
                                            wrapperSection.creatives = creatives;
                                            wrapperSection.allowClose = section.allowClose;
                                            wrapperSection.hasPause = section.hasPause;
                                            wrapperSection.allowSeek = section.allowSeek;
                                            wrapperSection.allowSkip = section.allowSkip;
                                            wrapperSection.allowTrackChange = section.allowTrackChange;
                                            wrapperSection.directLink = section.directLink;
                                            wrapperSection.openInBrowser = section.openInBrowser;
                                            wrapperSection.allowCloseDelay = section.allowCloseDelay;
                                            wrapperSection.allowReplay = section.allowReplay;
                                            wrapperSection.adChoices = section.adChoices;
                                            wrapperSection.advertisingLabel = section.advertisingLabel;
                                            StatHolder wrapperStatHolder = wrapperSection.statHolder;
                                            wrapperStatHolder.addStatistics(trackingStatistics);
                                            wrapperStatHolder.progressStatistics.addAll(progressStatistics);
                                            // Section statistics are merged with -1.0 as the
                                            // duration argument, where the InLine path passes the
                                            // ad's duration.
                                            wrapperStatHolder.mergeFrom(sectionStatHolder, -1.0F);
                                            section.childSections.add(wrapperSection);
                                        } else {
                                            androidx.compose.foundation.layout.p1_2.e(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                        }
                                        // continue bypasses the VastParser.skip below, as the
                                        // wrapper's children were already consumed.
                                        continue;
                                    }
                                    // At the limit the message is logged and control falls through
                                    // to VastParser.skip, which passes over the whole Wrapper
                                    // element.
                                    androidx.compose.foundation.layout.p1_2.e(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                } else if ("InLine".equals(name)) {
                                    vastParser.wrapper = false;
                                    androidx.compose.foundation.layout.p1_2.e(null, "VastParser: VAST file contains inline ad information.");
                                    // Reads inline children into the parser; unlike Wrapper there
                                    // is no VASTAdTagURI case.
                                    while (VastParser.nextTag(parser) == 2) {
                                        if (VastParser.getEventType(parser) != 2) {
                                            continue;
                                        }
                                        String childName = parser.getName();
                                        if ("Impression".equals(childName)) {
                                            vastParser.parseImpression(parser);
                                            continue;
                                        }
                                        if ("Creatives".equals(childName)) {
                                            vastParser.parseCreatives(parser);
                                            continue;
                                        }
                                        if ("Extensions".equals(childName)) {
                                            vastParser.parseExtensions(parser);
                                            continue;
                                        }
                                        if ("AdVerifications".equals(childName)) {
                                            vastParser.parseAdVerifications(parser);
                                            continue;
                                        }
                                        VastParser.skip(parser);
                                    }
                                    // Finishes every ad collected so far: merges section
                                    // statistics with the ad's duration, sets vastText, replays
                                    // progress tracking events onto the ad, adds tracking
                                    // statistics, appends all collected creatives and sets the
                                    // OMID settings.
                                    for (int i = 0; i < ads.size(); i++) {
                                        VastAd vastAd = (VastAd) ads.get(i);
                                        StatHolder adStatHolder = vastAd.statHolder;
                                        adStatHolder.mergeFrom(sectionStatHolder, vastAd.duration);
                                        // The section's vastText wins; the parser's own text is
                                        // used only when the section's is null or empty.
                                        String vastText = section.vastText;
                                        if (TextUtils.isEmpty(vastText)) {
                                            vastText = vastParser.vastText;
                                        }
                                        vastAd.vastText = vastText;
                                        for (VastTrackingEvent trackingEvent : (ArrayList<VastTrackingEvent>) progressStatistics) {
                                            vastParser.applyTrackingEvent(trackingEvent.value, trackingEvent.type, vastAd);
                                        }
                                        adStatHolder.addStatistics(trackingStatistics);
                                        for (VastCreative creative : (ArrayList<VastCreative>) creatives) {
                                            vastAd.creatives.add(creative);
                                        }
                                        // Impressions are attached to the first ad only
                                        if (i == 0) {
                                            adStatHolder.addStatistics(impressions);
                                        }
                                        vastAd.omidSettings = vastParser.omidSettings;
                                    }
                                    // continue bypasses the skip below, as the inline children
                                    // were already read.
                                    continue;
                                }
                                // Any Ad child other than Wrapper or InLine is skipped whole.
                                VastParser.skip(parser);
                            }
                        }
                    }
                }
            }
            // Only ads.get(0) becomes the result; further ads in the list are not read here.
            if (!ads.isEmpty()) {
                if (adResult == null) {
                    adResult = new AdResult();
                }
                VastAd vastAd = (VastAd) ads.get(0);
                VideoAdController videoAdController = new VideoAdController();
                videoAdController.title = vastAd.getTitle();
                videoAdController.vastAd = vastAd;
                videoAdController.mode = 1;
                videoAdController.adLabel = vastAd.adLabel;
                videoAdController.adChoices = adSection.adChoices;
                // Values from adSection override the ad's own only when set: non-null for the
                // Boolean flags and non-negative for allowCloseDelay. For example an
                // allowCloseDelay of -1 keeps the ad's value, while 0 replaces it.
                if (adSection.allowClose != null) {
                    vastAd.allowClose = adSection.allowClose;
                }
                if (adSection.hasPause != null) {
                    vastAd.allowPause = adSection.hasPause;
                }
                if (adSection.allowReplay != null) {
                    vastAd.allowReplay = adSection.allowReplay;
                }
                if (adSection.directLink != null) {
                    videoAdController.directStoreLink = adSection.directLink;
                }
                if (adSection.openInBrowser != null) {
                    videoAdController.customBrowser = adSection.openInBrowser;
                }
                if (adSection.allowCloseDelay >= 0.0f) {
                    vastAd.allowCloseDelay = adSection.allowCloseDelay;
                }
                // Only the ad's click statistics are copied to the controller's stat holder.
                for (Statistic statistic : vastAd.statHolder.getStatistics("click")) {
                    videoAdController.statHolder.addStatistic(statistic);
                }
                adResult.banner = videoAdController;
                // The ad's OMID settings are used only when the controller has none.
                if (videoAdController.omidSettings == null) {
                    videoAdController.omidSettings = vastAd.omidSettings;
                }
                // Walks a copy of the creatives and stops at the first one that yields a banner;
                // within a creative, HTML code takes precedence over a media URL, and a creative
                // with neither is passed over. If none qualifies, the result is returned without
                // setting adBanner.
                for (VastCreative vastCreative : new ArrayList<VastCreative>(vastAd.creatives)) {
                    String htmlCode = vastCreative.htmlCode;
                    StatHolder statHolder = vastCreative.statHolder;
                    AdBanner adBanner = null;
                    if (htmlCode != null) {
                        HtmlBanner htmlBanner = new HtmlBanner();
                        htmlBanner.bannerId = vastCreative.bannerId;
                        htmlBanner.htmlContent = vastCreative.htmlCode;
                        // Creative statistics are merged with 0.0 as the duration argument, as for
                        // the video banner below.
                        htmlBanner.statHolder.mergeFrom(statHolder, 0.0f);
                        htmlBanner.adLabel = vastCreative.adLabel;
                        adBanner = htmlBanner;
                    } else if (vastCreative.mediaUrl != null) {
                        VideoBanner videoBanner = new VideoBanner();
                        videoBanner.bannerId = vastCreative.bannerId;
                        String mediaUrl = vastCreative.mediaUrl;
                        if (mediaUrl != null) {
                            // The media file carries the creative's width and height.
                            MediaFile mediaFile = new MediaFile(mediaUrl, vastCreative.width, vastCreative.height);
                            videoBanner.mediaFiles.add(mediaFile);
                            videoBanner.statHolder.mergeFrom(statHolder, 0.0f);
                            videoBanner.adLabel = vastCreative.adLabel;
                        }
                        adBanner = videoBanner;
                    }
                    if (adBanner != null) {
                        videoAdController.adBanner = adBanner;
                        return adResult;
                    }
                }
                return adResult;
            }
            // With no ads, NO_VAST is passed to errorListener and adResult is returned as cast
            // from the input, possibly null.
            errorListener.a(AdErrorCode.NO_VAST);
        } else {
            JSONObject extractJson = extractJson(str, adLoaderListener, adLoader, arrayList, errorListener);
            // A null from extractJson gives BAD_RESPONSE and leaves adResult as given.
            if (extractJson == null) {
                errorListener.a(AdErrorCode.BAD_RESPONSE);
            } else {
                if (adResult == null) {
                    adResult = new AdResult();
                }
                // Stored before any banner is parsed, so the BannerParser call below and later
                // parseBanner calls get this reply's script.
                this.mraidScript = extractJson.optString("mraid.js");
                String type = slotParams.type;
                // fullscreen and rewarded slots first look for a fullscreen object and fall back
                // to the key named by the type; for example type rewarded tries fullscreen, then
                // rewarded. Other types look up only their own key.
                JSONObject sectionJson = ("fullscreen".equals(type) || "rewarded".equals(type)) ? extractJson.optJSONObject("fullscreen") : null;
                if (sectionJson == null) {
                    sectionJson = extractJson.optJSONObject(type);
                }
                // With no section object, a mediation object is parsed only when mediationEnabled
                // is set and a non-null result is stored on adResult; NO_BANNER is passed to
                // errorListener whether or not a mediation result was stored.
                if (sectionJson == null) {
                    if (slotParams.mediationEnabled) {
                        JSONObject mediationJson = extractJson.optJSONObject("mediation");
                        if (mediationJson != null) {
                            MediationResult parse = new MediationParser(this, adSection, slotParams, context).parse(mediationJson, errorListener);
                            if (parse != null) {
                                adResult.mediationResult = parse;
                            }
                        }
                    }
                    errorListener.a(AdErrorCode.NO_BANNER);
                } else {
                    JSONArray banners = sectionJson.optJSONArray("banners");
                    // Only the first entry of banners is read; a missing or empty array gives
                    // NO_AD, and a first entry that is not an object leaves adResult without a
                    // banner and passes no error code.
                    if (banners != null && banners.length() > 0) {
                        JSONObject bannerJson = banners.optJSONObject(0);
                        if (bannerJson != null) {
                            // A first banner of type additionalData is turned into a child
                            // AdSection on adSection.childSections instead of a banner.
                            if ("additionalData".equals(bannerJson.optString("type", ""))) {
                                AdSection additionalSection = null;
                                AdditionalDataProcessor additionalDataProcessor = new AdditionalDataProcessor(adSection, slotParams, context);
                                int redirectCount = adSection.redirectCount;
                                // Same limit as for VAST wrappers: at 5 or more, MAX_REDIRECTS is
                                // passed and no child is made.
                                if (redirectCount >= 5) {
                                    errorListener.a(AdErrorCode.MAX_REDIRECTS);
                                    androidx.compose.foundation.layout.p1_2.e(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                } else {
                                    // id falls back to the parent's id; url is required, and an
                                    // empty or missing url gives NO_URL and a logged error naming
                                    // the id.
                                    int id = bannerJson.optInt("id", adSection.id);
                                    String url = bannerJson.optString("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        additionalSection = new AdSection(url, null);
                                        additionalSection.redirectCount = redirectCount + 1;
                                        additionalSection.id = id;
                                        // These three are read from the banner with the fresh
                                        // section's own values as defaults.
                                        additionalSection.doAfter = bannerJson.optBoolean("doAfter", additionalSection.doAfter);
                                        additionalSection.doOnEmptyResponseFromId = bannerJson.optInt("doOnEmptyResponseFromId", additionalSection.doOnEmptyResponseFromId);
                                        additionalSection.midrollPoint = bannerJson.optBoolean("isMidrollPoint", additionalSection.midrollPoint);
                                        // For the fields below, the parent's value wins when set;
                                        // only unset ones, meaning negative numbers or null
                                        // Booleans, are read from the banner, and a Boolean key
                                        // absent from the banner leaves the field null.
                                        float allowCloseDelay = adSection.allowCloseDelay;
                                        if (allowCloseDelay < 0.0f) {
                                            allowCloseDelay = (float) bannerJson.optDouble("allowCloseDelay", (double) additionalSection.allowCloseDelay);
                                        }
                                        additionalSection.allowCloseDelay = allowCloseDelay;
                                        Boolean allowClose = adSection.allowClose;
                                        if (allowClose == null) {
                                            allowClose = bannerJson.has("allowClose") ? Boolean.valueOf(bannerJson.optBoolean("allowClose")) : null;
                                        }
                                        additionalSection.allowClose = allowClose;
                                        Boolean hasPause = adSection.hasPause;
                                        if (hasPause == null) {
                                            hasPause = bannerJson.has("hasPause") ? Boolean.valueOf(bannerJson.optBoolean("hasPause")) : null;
                                        }
                                        additionalSection.hasPause = hasPause;
                                        Boolean allowSeek = adSection.allowSeek;
                                        if (allowSeek == null) {
                                            allowSeek = bannerJson.has("allowSeek") ? Boolean.valueOf(bannerJson.optBoolean("allowSeek")) : null;
                                        }
                                        additionalSection.allowSeek = allowSeek;
                                        Boolean allowSkip = adSection.allowSkip;
                                        if (allowSkip == null) {
                                            allowSkip = bannerJson.has("allowSkip") ? Boolean.valueOf(bannerJson.optBoolean("allowSkip")) : null;
                                        }
                                        additionalSection.allowSkip = allowSkip;
                                        Boolean allowTrackChange = adSection.allowTrackChange;
                                        if (allowTrackChange == null) {
                                            allowTrackChange = bannerJson.has("allowTrackChange") ? Boolean.valueOf(bannerJson.optBoolean("allowTrackChange")) : null;
                                        }
                                        additionalSection.allowTrackChange = allowTrackChange;
                                        Boolean openInBrowser = adSection.openInBrowser;
                                        if (openInBrowser == null) {
                                            openInBrowser = bannerJson.has("openInBrowser") ? Boolean.valueOf(bannerJson.optBoolean("openInBrowser")) : null;
                                        }
                                        additionalSection.openInBrowser = openInBrowser;
                                        Boolean directLink = adSection.directLink;
                                        if (directLink == null) {
                                            directLink = bannerJson.has("directLink") ? Boolean.valueOf(bannerJson.optBoolean("directLink")) : null;
                                        }
                                        additionalSection.directLink = directLink;
                                        Boolean allowReplay = adSection.allowReplay;
                                        if (allowReplay == null) {
                                            allowReplay = bannerJson.has("allowReplay") ? Boolean.valueOf(bannerJson.optBoolean("allowReplay")) : null;
                                        }
                                        additionalSection.allowReplay = allowReplay;
                                        Boolean allowBackButton = adSection.allowBackButton;
                                        if (allowBackButton == null) {
                                            allowBackButton = bannerJson.has("allowBackButton") ? Boolean.valueOf(bannerJson.optBoolean("allowBackButton")) : null;
                                        }
                                        additionalSection.allowBackButton = allowBackButton;
                                        Boolean automute = adSection.automute;
                                        if (automute == null) {
                                            automute = bannerJson.has("automute") ? Boolean.valueOf(bannerJson.optBoolean("automute")) : null;
                                        }
                                        additionalSection.automute = automute;
                                        Boolean autoplay = adSection.autoplay;
                                        if (autoplay == null) {
                                            autoplay = bannerJson.has("autoplay") ? Boolean.valueOf(bannerJson.optBoolean("autoplay")) : null;
                                        }
                                        additionalSection.autoplay = autoplay;
                                        // style and clickArea treat negative as unset; the
                                        // banner's value defaults to the fresh section's own.
                                        int style = adSection.style;
                                        if (style < 0) {
                                            style = bannerJson.optInt("style", additionalSection.style);
                                        }
                                        additionalSection.style = style;
                                        int clickArea = adSection.clickArea;
                                        if (clickArea < 0) {
                                            clickArea = bannerJson.optInt("clickArea", additionalSection.clickArea);
                                        }
                                        additionalSection.clickArea = clickArea;
                                        Boolean logErrors = adSection.logErrors;
                                        if (logErrors == null && bannerJson.has("logErrors")) {
                                            logErrors = Boolean.valueOf(bannerJson.optBoolean("logErrors"));
                                        }
                                        additionalSection.logErrors = logErrors;
                                        float point = adSection.point;
                                        // point is read only when the parent's is negative and the
                                        // key exists; a negative value from the banner is logged
                                        // and stored as -1.0.
                                        if (point < 0.0f && bannerJson.has("point")) {
                                            point = (float) bannerJson.optDouble("point");
                                            if (point < 0.0f) {
                                                additionalDataProcessor.logError("Bad value", "Wrong value -1.0 for point in additionalData object");
                                                point = -1.0f;
                                            }
                                        }
                                        additionalSection.point = point;
                                        float pointP = adSection.pointP;
                                        // pointP must lie between 0 and 100; for example 150 is
                                        // logged and stored as -1.0, while 50 is kept.
                                        if (pointP < 0.0f && bannerJson.has("pointP")) {
                                            pointP = (float) bannerJson.optDouble("pointP");
                                            if (pointP < 0.0f || pointP > 100.0f) {
                                                additionalDataProcessor.logError("Bad value", "Wrong value -1.0 for pointP in additionalData object");
                                                pointP = -1.0f;
                                            }
                                        }
                                        additionalSection.pointP = pointP;
                                        ArrayList parentImpressions;
                                        // Parent impressions are copied into a new list, which
                                        // becomes the child's list when it has none or is appended
                                        // to it, so the parent's list object is not put on the
                                        // child.
                                        if (adSection.impressions != null) {
                                            parentImpressions = new ArrayList<>(adSection.impressions);
                                        } else {
                                            parentImpressions = null;
                                        }
                                        ArrayList additionalImpressions = additionalSection.impressions;
                                        if (additionalImpressions == null) {
                                            additionalSection.impressions = parentImpressions;
                                        } else if (parentImpressions != null) {
                                            additionalImpressions.addAll(parentImpressions);
                                        }
                                        // The parent's OMID settings pass through unless the
                                        // banner has an omdata object, in which case OmidParser
                                        // builds settings from it with the parent's as the
                                        // starting value.
                                        OmidSettings omidSettings = adSection.omidSettings;
                                        JSONObject omidJson = bannerJson.optJSONObject("omdata");
                                        if (omidJson != null) {
                                            omidSettings = new OmidParser(slotParams, adSection.slot, true, context).parse(omidSettings, omidJson);
                                        }
                                        additionalSection.omidSettings = omidSettings;
                                        // Each object in serviceStatistics is parsed with -1.0;
                                        // non-object entries and null results are dropped.
                                        JSONArray serviceStatistics = bannerJson.optJSONArray("serviceStatistics");
                                        StatisticsParser statisticsParser = additionalDataProcessor.statisticsParser;
                                        if (serviceStatistics != null) {
                                            for (int index = 0; index < serviceStatistics.length(); index++) {
                                                JSONObject statisticJson = serviceStatistics.optJSONObject(index);
                                                if (statisticJson != null) {
                                                    Statistic statistic = statisticsParser.parseStatistic(statisticJson, -1.0f);
                                                    if (statistic != null) {
                                                        additionalSection.serviceStatistics.add(statistic);
                                                    }
                                                }
                                            }
                                        }
                                        // The banner's statistics are parsed into the child's stat
                                        // holder, keyed by the child's id as a string.
                                        statisticsParser.parseStatistics(additionalSection.statHolder, bannerJson, String.valueOf(additionalSection.id), -1.0f);
                                        // The parent's adChoices wins; otherwise an adChoices
                                        // object is parsed with the child's url, and logErrors
                                        // counts as true when unset.
                                        AdChoices adChoices = adSection.adChoices;
                                        if (adChoices == null) {
                                            JSONObject adChoicesJson = bannerJson.optJSONObject("adChoices");
                                            if (adChoicesJson != null) {
                                                adChoices = AdChoicesParser.parse(adChoicesJson, null, additionalSection.url, slotParams.adChoicesType, logErrors != null ? logErrors.booleanValue() : true, additionalDataProcessor.logger);
                                            }
                                        }
                                        additionalSection.adChoices = adChoices;
                                        String advertisingLabel = adSection.advertisingLabel;
                                        // The parent's label when non-null, else the banner's when
                                        // the key exists, else null.
                                        additionalSection.advertisingLabel = advertisingLabel == null && bannerJson.has("advertisingLabel")
                                                ? bannerJson.optString("advertisingLabel") : advertisingLabel;
                                    } else {
                                        errorListener.a(AdErrorCode.NO_URL);
                                        additionalDataProcessor.logError("Required field", "No url in additionalData Id = " + id);
                                    }
                                }
                                // additionalSection stays null on the redirect-limit and no-url
                                // paths, so nothing is added then.
                                if (additionalSection != null) {
                                    adSection.childSections.add(additionalSection);
                                }
                            } else {
                                // Any other banner type goes to BannerParser with the stored
                                // script; when it returns null, adResult keeps no banner and this
                                // method passes no error code of its own.
                                AdBanner adBanner = new BannerParser(adSection, slotParams, context).parse(bannerJson, this.mraidScript, errorListener);
                                if (adBanner != null) {
                                    adResult.banner = adBanner;
                                }
                            }
                        }
                    } else {
                        errorListener.a(AdErrorCode.NO_AD);
                    }
                }
            }
        }
        // adResult can be null here only when adResponse was null and the path never created one,
        // as with BAD_RESPONSE or NO_VAST.
        return adResult;
    }
}
