/*
 * Holds a library name and version as a value object. Equality and hashing use both fields. equals
 * accepts any LibraryEntry whose getters return the same name and version, not only other
 * LibraryVersion instances.
 */
package app.libraries;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryEntry {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        this.version = str2;
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryEntry)) {
            return false;
        }
        LibraryEntry libraryEntry = (LibraryEntry) obj;
        // Both fields must be non-null, because the constructor does not check them. A null name
        // or version throws NullPointerException here and in hashCode.
        if (this.libraryName.equals(libraryEntry.getLibraryName()) && this.version.equals(libraryEntry.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is scrambled by XOR and multiplication before the version hash is XORed
        // in. As a result, swapping the name and version values usually changes the hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
