// Stand-in for badgeview's Badge (not served): a count bubble attached to a view.
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge. */
    Badge setBadgeNumber(int number);
}
