/*
 * List item that is either a camera entry or a group header, told apart by whether a camera holder
 * is present. Camera entries copy the camera's name into groupName, while headers keep only the
 * name they were given.
 */
package com.oblaza.android.cameras.dialogs;

import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.core.CameraDescriptionNameAndGroup;

import java.io.Serializable;

/**
 * Class for list view items.
 * Для элемента списка
 */
public class ItemCameraForList implements Serializable {
    /**
     * For camera entries this holds the camera's name rather than a group name.
     */
    private final String groupName;
    /**
     * Null for group headers; isDisabled relies on that to treat headers as never disabled.
     */
    private final CameraDescriptionNameAndGroup cameraDescriptionNameAndGroup;

    /**
     * Just store camera description and its name
     * @param cameraDescriptionNameAndGroup field member
     */
    public ItemCameraForList(CameraDescriptionNameAndGroup cameraDescriptionNameAndGroup)
    {
        // getName is called on the argument before delegating, so a null holder throws here
        // instead of producing a header.
        this(cameraDescriptionNameAndGroup, cameraDescriptionNameAndGroup.getName());
    }

    private ItemCameraForList(CameraDescriptionNameAndGroup cameraDescriptionNameAndGroup, String groupName) {
        this.groupName = groupName;
        this.cameraDescriptionNameAndGroup = cameraDescriptionNameAndGroup;
    }

    /**
     * Store ONLY GROUP name
     * @param groupName for info
     */
    public ItemCameraForList(String groupName) {
        // Only this constructor leaves the holder null, which is what marks an item as a header.
        this(null, groupName);
    }

    /**
     * Headers, and entries without a camera description, report not disabled; only a present
     * description can disable the item.
     */
    public boolean isDisabled() {
        if (null == cameraDescriptionNameAndGroup)
            return false;
        CameraDescription cameraDescription = cameraDescriptionNameAndGroup.getCameraDescription();
        if(null == cameraDescription)
            return false;
        return cameraDescription.isDisabled();
    }

    public String getGroupName() {
        return groupName;
    }

}
