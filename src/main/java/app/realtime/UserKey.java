/*
 * Value object identifying a realtime user by id and optional data, usable as a map or set key.
 */
package app.realtime;

import java.util.Objects;

import com.google.gson.Gson;

public final class UserKey {
    public final String userId;
    public final String userData;

    static {
        new Gson();
    }

    public UserKey(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    @Override
    public final boolean equals(Object obj) {
        // userId must be non-null on this object. userData may be null on either side, and two
        // nulls match.
        if (obj instanceof UserKey) {
            return this.userId.equals(((UserKey)obj).userId) && Objects.equals(this.userData, ((UserKey)obj).userData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since equal keys sum the same two hashes, using 0 for null
        // userData.
        return this.userId.hashCode() + (this.userData != null ? this.userData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return String.format("[User id=%s, data=%s]", userId, userData);
    }
}
