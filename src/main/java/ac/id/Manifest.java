/*
 * Declares the app's MAPS_RECEIVE permission name as a string constant.
 */
package ac.id;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="ac.id.permission.MAPS_RECEIVE";
  }
}
