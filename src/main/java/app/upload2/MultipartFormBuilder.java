/*
 * Builds a multipart upload request for the gotev upload service. addFormFile validates its
 * arguments and records each file with its form parameter name, content type and remote file name
 * as properties. getTaskClass names the multipart task type for the service to use.
 */
package app.upload2;

import android.content.Context;

import net.gotev.uploadservice.HttpUploadRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

import net.gotev.uploadservice.UploadTask;

import net.gotev.uploadservice.data.UploadFile;
import net.gotev.uploadservice.protocols.multipart.MultipartUploadTask;

public final class MultipartFormBuilder extends HttpUploadRequest<MultipartFormBuilder> {
    public MultipartFormBuilder(Context context) {
        super(context);
    }

    /**
     * The file path and parameter name must not be blank, otherwise an IllegalArgumentException is
     * thrown and nothing is added.
     */
    public final void addFormFile(String filePath, String parameterName, String remoteFileName) {
        if (StringsKt.isBlank(filePath) || StringsKt.isBlank(parameterName)) {
            throw new IllegalArgumentException("Please specify valid filePath and parameterName. They cannot be blank.");
        } else {
            ArrayList<UploadFile> files = this.files;
            UploadFile uploadFile = new UploadFile(filePath, new LinkedHashMap<>());
            uploadFile.properties.put("multipartParamName", parameterName);
            String contentType;
            // The tested literal is not blank, so every file is stored with the content type
            // multipart/form-data.
            if (StringsKt.isBlank("multipart/form-data")) {
                contentType = uploadFile.getHandler().contentType(context);
            } else {
                contentType = "multipart/form-data";
            }

            uploadFile.properties.put("multipartContentType", contentType);
            // Null is checked first, so isBlank never receives null. In that case the name is
            // derived from uploadFile.
            if (remoteFileName == null || StringsKt.isBlank(remoteFileName)) {
                remoteFileName = uploadFile.getHandler().name(context);
            }

            uploadFile.properties.put("multipartRemoteFileName", remoteFileName);
            // Files are appended in call order to the list inherited from the base request; adding
            // the same path twice adds two entries.
            files.add(uploadFile);
        }
    }

    @Override
    public final Class<? extends UploadTask> getTaskClass() {
        // The upload service gets MultipartUploadTask as the task type for this request.
        return MultipartUploadTask.class;
    }
}
