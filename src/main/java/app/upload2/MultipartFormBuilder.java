package app.upload2;

import android.content.Context;

import c0.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ranges.h_2;

import upload.m_2;

import zd.e_2;

/**
 * Collects upload files with their multipart metadata. The job class it runs is UploadJobImpl.
 */
public final class MultipartFormBuilder extends yd.a_2<MultipartFormBuilder> {
    public MultipartFormBuilder(Context context) {
        super(context);
    }

    public final void addFormFile(String filePath, String parameterName, String remoteFileName) {
        // The exception is thrown before anything is added, so a rejected call leaves the file
        // list unchanged.
        if (h_2.y(filePath) || h_2.y(parameterName)) {
            throw new IllegalArgumentException("Please specify valid filePath and parameterName. They cannot be blank.");
        } else {
            ArrayList<e_2> files = this.e;
            e_2 uploadFile = new e_2(filePath, new LinkedHashMap<>());
            f_2.m(uploadFile.f, "multipartParamName", parameterName);
            String contentType;
            if (h_2.y("multipart/form-data")) {
                contentType = uploadFile.a().d(f);
            } else {
                contentType = "multipart/form-data";
            }

            f_2.m(uploadFile.f, "multipartContentType", contentType);
            // Null is checked first, so h_2.y never receives null. In that case the name is
            // derived from uploadFile.
            if (remoteFileName == null || h_2.y(remoteFileName)) {
                remoteFileName = uploadFile.a().c(f);
            }

            f_2.m(uploadFile.f, "multipartRemoteFileName", remoteFileName);
            // Added only after all three multipart keys are set; the list keeps call order.
            files.add(uploadFile);
        }
    }

    @Override
    public final Class<? extends m_2> b() {
        return UploadJobImpl.class;
    }
}
