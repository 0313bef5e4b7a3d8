/*
 * Copies the main activity content layout id into a constant, resolved once when the class
 * initializes.
 */
package app.resources2;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class ResourceIds {
    public static final int  resourceId;
    static{
        final int  resourceId1 = R.id.main_activity_content_layout;
        resourceId = resourceId1;
    }

}
