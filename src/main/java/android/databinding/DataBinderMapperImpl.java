/*
 * Resolves data-binding objects for thirteen layouts spread over several modules. getLayoutId
 * turns a root-view tag such as "layout/activity_group_main_0" into a layout id. getDataBinder
 * turns that id plus the inflated root view into the matching binding, rechecking the tag so that
 * a view and an id that disagree are rejected. convertBrIdToString maps numeric bindable-property
 * ids back to their names through a fixed table ordered like the BR constants. The multi-view
 * overload has no layouts to serve and always yields null.
 */
package android.databinding;

import android.view.View;

import cn.lanlarex.meetinganddesk.databinding.ActivityMeetingOrderConfirmBinding;
import cn.lanlarex.meetinganddesk.databinding.LayoutMeetingRoomSelectDateBinding;
import cn.lanlarex.opendoor.databinding.FragmentBleOpenBinding;

import com.brarevio.sociality.databinding.ActivityGroupCreateBinding;
import com.brarevio.sociality.databinding.ActivityGroupMainBinding;
import com.brarevio.sociality.databinding.GroupMainHeaderBinding;
import com.brarevio.sociality.databinding.ItemGroupListCreateBinding;
import com.brarevio.sociality.databinding.ItemGroupListOneBinding;
import com.brarevio.sociality.databinding.ItemGroupListTitleBinding;
import com.brarevio.sociality.databinding.PreviewLayoutUploadBinding;
import com.brarevio.sociality.databinding.PreviewLayoutUploadSocialBinding;
import com.brarevio.sociality.databinding.ViewGroupDeletedBinding;
import com.pelsanor.app.R;
import com.pelsanor.app.databinding.HeadAllLayoutBinding;

/**
 * Holds no state; the constructor does nothing, so one instance can serve any number of lookups in
 * any order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Unlisted layout ids leave the switch and return null. A listed id whose view has a missing or
   * mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case follows the same three steps: read the root view's tag, reject null with a
    // RuntimeException, then compare the tag with the one string this layout accepts. A match
    // builds the binding; anything else throws IllegalArgumentException.
    switch(layoutId) {
        case com.pelsanor.app.R.layout.activity_group_create: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The empty default comes before the only case and has no break, so a tag whose hash
          // matches nothing falls straight into that case's body. Every non-null tag therefore
          // reaches the equals test, and the hash switch only picks the entry point.
          switch(tag.hashCode()) {
            default: {
            }
            case 1306921948: {
              // This equals call is the deciding check. A tag with the same hash but different
              // text, or a tag that is not a String, fails here and drops to the throw below.
              if(tag.equals("layout/activity_group_create_0")) {
                return new ActivityGroupCreateBinding(bindingComponent, view);
              }
            }
          }
          // Reached for any other tag, for example "layout/activity_group_create_1" or the tag of
          // a different layout. The message shows the received tag through its toString.
          throw new IllegalArgumentException("The tag for activity_group_create is invalid. Received: " + tag);
        }
        // The accepted tag here is the same string getLayoutId maps to activity_group_main, so the
        // two methods round-trip for this layout.
        case com.pelsanor.app.R.layout.activity_group_main: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -1807853536: {
              if(tag.equals("layout/activity_group_main_0")) {
                return new ActivityGroupMainBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for activity_group_main is invalid. Received: " + tag);
        }
        // The binding class comes from the meetinganddesk module, while the layout constant is
        // read from com.pelsanor.app.R.
        case com.pelsanor.app.R.layout.activity_meeting_order_confirm: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case 694607649: {
              if(tag.equals("layout/activity_meeting_order_confirm_0")) {
                return new ActivityMeetingOrderConfirmBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for activity_meeting_order_confirm is invalid. Received: " + tag);
        }
        // The binding class belongs to the opendoor module, and the id again comes from
        // com.pelsanor.app.R.
        case com.pelsanor.app.R.layout.fragment_ble_open: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -645096619: {
              if(tag.equals("layout/fragment_ble_open_0")) {
                return new FragmentBleOpenBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for fragment_ble_open is invalid. Received: " + tag);
        }
        // This case and the other sociality layouts take their binding classes from
        // com.brarevio.sociality.databinding, with the id still taken from com.pelsanor.app.R.
        case com.pelsanor.app.R.layout.group_main_header: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -1575792287: {
              if(tag.equals("layout/group_main_header_0")) {
                return new GroupMainHeaderBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for group_main_header is invalid. Received: " + tag);
        }
        // This layout id comes from cn.lanlarex.map.R while its binding class lives in
        // com.pelsanor.app.databinding. getLayoutId returns the same constant, so both places must
        // name the same R class.
        case cn.lanlarex.map.R.layout.head_all_layout: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -910599392: {
              if(tag.equals("layout/head_all_layout_0")) {
                return new HeadAllLayoutBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for head_all_layout is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.item_group_list_create: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case 1504469208: {
              if(tag.equals("layout/item_group_list_create_0")) {
                return new ItemGroupListCreateBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for item_group_list_create is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.item_group_list_one: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -138619441: {
              if(tag.equals("layout/item_group_list_one_0")) {
                return new ItemGroupListOneBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for item_group_list_one is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.item_group_list_title: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case 1320155915: {
              if(tag.equals("layout/item_group_list_title_0")) {
                return new ItemGroupListTitleBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for item_group_list_title is invalid. Received: " + tag);
        }
        // Like activity_meeting_order_confirm, this binding class comes from the meetinganddesk
        // module.
        case com.pelsanor.app.R.layout.layout_meeting_room_select_date: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case 1991005605: {
              if(tag.equals("layout/layout_meeting_room_select_date_0")) {
                return new LayoutMeetingRoomSelectDateBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for layout_meeting_room_select_date is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.preview_layout_upload: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -296041750: {
              if(tag.equals("layout/preview_layout_upload_0")) {
                return new PreviewLayoutUploadBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for preview_layout_upload is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.preview_layout_upload_social: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -557564228: {
              if(tag.equals("layout/preview_layout_upload_social_0")) {
                return new PreviewLayoutUploadSocialBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for preview_layout_upload_social is invalid. Received: " + tag);
        }
        case com.pelsanor.app.R.layout.view_group_deleted: {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
            }
            case -1950763350: {
              if(tag.equals("layout/view_group_deleted_0")) {
                return new ViewGroupDeletedBinding(bindingComponent, view);
              }
            }
          }
          throw new IllegalArgumentException("The tag for view_group_deleted is invalid. Received: " + tag);
        }
    }
    // Any id not listed ends here with null rather than an exception, including the 0 that
    // getLayoutId returns for an unknown tag.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout in this mapper spans several root views, so the switch has no cases and every call
    // returns null.
    switch(layoutId) {
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unrecognised tag both yield 0, so callers must treat 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so the order of the cases has no
    // effect. For example, "layout/head_all_layout_0" gives
    // cn.lanlarex.map.R.layout.head_all_layout, the same constant the matching getDataBinder case
    // uses, while "layout/head_all_layout_1" gives 0.
    switch(tag) {
      case "layout/preview_layout_upload_0": {
        return com.pelsanor.app.R.layout.preview_layout_upload;
      }
      case "layout/activity_meeting_order_confirm_0": {
        return com.pelsanor.app.R.layout.activity_meeting_order_confirm;
      }
      case "layout/group_main_header_0": {
        return com.pelsanor.app.R.layout.group_main_header;
      }
      case "layout/item_group_list_title_0": {
        return com.pelsanor.app.R.layout.item_group_list_title;
      }
      case "layout/head_all_layout_0": {
        return cn.lanlarex.map.R.layout.head_all_layout;
      }
      case "layout/fragment_ble_open_0": {
        return com.pelsanor.app.R.layout.fragment_ble_open;
      }
      case "layout/activity_group_main_0": {
        return com.pelsanor.app.R.layout.activity_group_main;
      }
      case "layout/item_group_list_create_0": {
        return com.pelsanor.app.R.layout.item_group_list_create;
      }
      case "layout/view_group_deleted_0": {
        return com.pelsanor.app.R.layout.view_group_deleted;
      }
      case "layout/layout_meeting_room_select_date_0": {
        return com.pelsanor.app.R.layout.layout_meeting_room_select_date;
      }
      case "layout/activity_group_create_0": {
        return com.pelsanor.app.R.layout.activity_group_create;
      }
      case "layout/item_group_list_one_0": {
        return com.pelsanor.app.R.layout.item_group_list_one;
      }
      case "layout/preview_layout_upload_social_0": {
        return com.pelsanor.app.R.layout.preview_layout_upload_social;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only ids 0 through 11 index the table. For example, 9 gives "name", while 12 or -1 gives
    // null instead of an ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Index i holds the name of the BR constant whose value is i, from "_all" at 0 to "title" at 11.
   * A new property must be placed at the same index its BR constant takes, or every later name
   * shifts.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all",
            "adapter",
            "group",
            "groupCreateVM",
            "groupListVM",
            "groupMainViewMain",
            "groupMainViewModel",
            "groupVo",
            "mMeetingRoomVo",
            "name",
            "showDivider",
            "title"};
  }
}
