/*
 * Builds a one-line description of libraries. The fixed summary is rendered once in the
 * constructor from a set of entries. The shared LibraryGroup is read at each call, under a lock on
 * its set. When the group has entries, they are appended after a space. joinLibraries does all the
 * formatting, writing each entry as name/version.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo implements LibraryInfo {
    public final String summary;
    public final LibraryGroup libraries;

    @Override
    public final String getDescription() {
        LibraryGroup group = this.libraries;
        Set<LibraryEntry> set;
        synchronized (group.libraries) {
            set = Collections.unmodifiableSet(group.libraries);
        }
        // With an empty group, the result is exactly the summary, with no trailing space.
        if (set.isEmpty()) {
            return this.summary;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.summary);
        sb.append(' ');
        LibraryGroup group2 = this.libraries;
        Set<LibraryEntry> set2;
        synchronized (group2.libraries) {
            set2 = Collections.unmodifiableSet(group2.libraries);
        }
        sb.append(joinLibraries(set2));
        return sb.toString();
    }

    /**
     * Writes entries in the set's iteration order. A space is added only when another entry
     * follows. Example: entries (a,1) and (b,2) give "a/1 b/2". An empty set gives "".
     */
    public static String joinLibraries(Set<LibraryEntry> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryEntry> it = set.iterator();
        while (it.hasNext()) {
            LibraryEntry libraryEntry = it.next();
            sb.append(libraryEntry.getLibraryName());
            sb.append('/');
            sb.append(libraryEntry.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public LibraryVersionInfo(Set<LibraryEntry> set, LibraryGroup libraryGroup) {
        this.summary = joinLibraries(set);
        this.libraries = libraryGroup;
    }
}
