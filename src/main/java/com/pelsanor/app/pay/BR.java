package com.pelsanor.app.pay;

/**
 * A data binding framework generated class to access the generated Binding classes.
 * <p>
 * This class contains a list of Integer constants that are assigned to fields in the generated
 * Binding implementations. A field is generated only if the field is used in a layout file which
 * declares it as a variable. <b>These Integers are used to locate the correct field when expression
 * invalidation occurs per specific field.</b>
 * <p>
 * Application private, test and library BR classes are updated to have identical values as this BR
 * class. This ensures the same values are used across all BR constants.
 * <p>
 * Each instance of a binding has its own range of constant values, so instances don't conflict.
*/
@SuppressWarnings("unused")
public class BR {
  /**
   * The Integer constant assigned to the field within the generated class in which it is used to store the value of that field.
  */
  public static final int _all = 0;
  /**
   * Ids 1 to 11 follow the variable names in alphabetical order. 0 stays with _all, which stands
   * for every field at once, so no variable may take it.
   */
  public static final int adapter = 1;
  public static final int group = 2;
  public static final int groupCreateVM = 3;
  public static final int groupListVM = 4;
  public static final int groupMainViewMain = 5;
  public static final int groupMainViewModel = 6;
  public static final int groupVo = 7;
  public static final int mMeetingRoomVo = 8;
  public static final int name = 9;
  public static final int showDivider = 10;
  public static final int title = 11;
}
