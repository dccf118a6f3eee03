/*
 * Builds the row list anew on each call, so a caller's changes never reach other callers.
 */
package com.dalvitor.app.data;

import com.dalvitor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The course rows of the course home. Each type names the course's asset file.
 */
public class PianoKcData {

    public List<PianoKcBean> getPianoKcData() {
        // Seven rows in fixed order; the two PS rows reuse the first two cover images.
        List<PianoKcBean> list = new ArrayList<>();
        list.add(new PianoKcBean("新手入门60天", R.mipmap.ic_zq_01, "新手入门60天.json"));
        list.add(new PianoKcBean("幼儿钢琴启蒙", R.mipmap.ic_zq_02, "幼儿钢琴启蒙.json"));
        list.add(new PianoKcBean("成人钢琴零基础入门教程", R.mipmap.ic_zq_03, "成人钢琴零基础入门教程.json"));
        list.add(new PianoKcBean("钢琴零基础精品课程", R.mipmap.ic_zq_04, "钢琴零基础精品课程.json"));
        // The "ad" row has an empty type, so it names no course file, and it shows the logo as its
        // image.
        list.add(new PianoKcBean("ad", R.mipmap.logo, ""));
        list.add(new PianoKcBean("PS从入门到精通", R.mipmap.ic_zq_01, "PS从入门到精通.json"));
        list.add(new PianoKcBean("PS颜色原理", R.mipmap.ic_zq_02, "PS颜色原理.json"));
        return list;
    }
}
