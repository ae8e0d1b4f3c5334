/*
 * Serializable Lombok bean naming the entrance and source of a page, used to tag ad requests and
 * dialogs.
 */
package com.xm.ark.base.common.ad;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 页面路径：入口与来源
 */
@Data
@NoArgsConstructor
public class SceneAdPath implements Serializable {
    private String activityEntrance;
    private String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copy constructor. A null path throws a NullPointerException because its fields are read
     * directly.
     */
    public SceneAdPath(SceneAdPath path) {
        this(path.activityEntrance, path.activitySource);
    }
}
