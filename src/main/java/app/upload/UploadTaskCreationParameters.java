/*
 * An immutable pair of task parameters and a notification config. equals, hashCode and toString
 * all cover both fields, and either field may be null.
 */
package app.upload;

import java.util.Objects;

import uploadconfig.NotificationConfig;
import uploadconfig.TaskParams;

public final class UploadTaskCreationParameters {

    public final TaskParams params;
    public final NotificationConfig notificationConfig;

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.c("UploadTaskCreationParameters(params=").append(this.params)
                .append(", notificationConfig=").append(this.notificationConfig).append(")").toString();
    }

    public UploadTaskCreationParameters(TaskParams params, NotificationConfig notificationConfig) {
        this.params = params;
        this.notificationConfig = notificationConfig;
    }

    @Override
    public final boolean equals(Object other) {

        // Identity is checked first. Otherwise both fields are compared with Objects.equals, so
        // two null fields count as equal, and a non-matching type gives false.
        if (this != other) {

            if (other instanceof UploadTaskCreationParameters) {

                UploadTaskCreationParameters that = (UploadTaskCreationParameters) other;
                if (Objects.equals(this.params, that.params) && Objects.equals(this.notificationConfig, that.notificationConfig)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {

        TaskParams params = this.params;
        // The hash is 31 times the params hash plus the config hash, with null counting as 0:
        // hashes 2 and 5 give 67. Equal objects therefore always hash alike.
        int paramsHashCode = (params != null ? params.hashCode() : 0) * 31;

        NotificationConfig notificationConfig = this.notificationConfig;
        return paramsHashCode + (notificationConfig != null ? notificationConfig.hashCode() : 0);
    }
}
