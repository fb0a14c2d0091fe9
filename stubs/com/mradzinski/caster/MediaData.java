// Stand-in for com.mradzinski:caster's MediaData (not served): what to cast, turned into Play services' real MediaInfo.
package com.mradzinski.caster;

import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaData {
    private final String url;
    private int streamType;
    private String contentType;
    private int mediaType;
    private final List<String> photoUrls = new ArrayList<>();

    private MediaData(String url) {
        this.url = url;
    }

    MediaInfo createMediaInfo() {
        MediaMetadata metadata = new MediaMetadata(mediaType);
        for (String photo : photoUrls) if (photo != null) metadata.addImage(new WebImage(Uri.parse(photo)));
        return new MediaInfo.Builder(url).setStreamType(streamType).setContentType(contentType).setMetadata(metadata).build();
    }

    public static class Builder {
        private final MediaData data;

        public Builder(String url) {
            data = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            data.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            data.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            data.mediaType = mediaType;
            return this;
        }

        public Builder addPhotoUrl(String url) {
            data.photoUrls.add(url);
            return this;
        }

        public MediaData build() {
            return data;
        }
    }
}
