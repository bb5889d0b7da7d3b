/*
 * Immutable holder of a team member's id, rank and in-game username; the no-argument constructor
 * leaves all three null, so every getter may return null.
 */
package ir.welrovik.app.android.boster.play.models;

public final class TeamPivot {
    private final Integer id;
    private final Integer rank;
    private final String gameUsername;

    public TeamPivot() {
        this(null, null, null);
    }

    public TeamPivot(Integer id, Integer rank, String gameUsername) {
        this.id = id;
        this.rank = rank;
        this.gameUsername = gameUsername;
    }

    public String getGameUsername() {
        return gameUsername;
    }

    public Integer getId() {
        return id;
    }

    public Integer getRank() {
        return rank;
    }
}
