/*
 * Bus event carrying a list of image strings and an int position. The no-argument constructor
 * leaves the list null and the position 0, and setters fill them later.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

import java.util.List;

public class ViewImageEvent implements IBus.IEvent {

    private List<String> imageList;
    /**
     * Not checked against imageList; a receiver using it as an index needs 0 <= position <
     * imageList.size().
     */
    private int position;

    public ViewImageEvent(List<String> imageList, int position) {
        this.imageList = imageList;
        this.position = position;
    }

    public ViewImageEvent() {
    }

    public int getPosition() {
        return position;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
