package cn.lanlarex.businessbase.span;

import cn.lanlarex.businessbase.user.beans.UserVo;

/**
 * A user marker found in a text: src is the marker as it stands in the text, userVo the user it names.
 */
public class TextSpanVo {
    private final String src;
    private final UserVo userVo;

    public TextSpanVo(String src, UserVo userVo) {
        this.src = src;
        this.userVo = userVo;
    }

    public String getSrc() {
        return src;
    }

    public UserVo getUserVo() {
        return userVo;
    }
}
