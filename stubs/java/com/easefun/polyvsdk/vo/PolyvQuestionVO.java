// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk.vo;

/** One in-video question; type 0 is a question, 1 an audition. */
public class PolyvQuestionVO {
    private final int type;

    public PolyvQuestionVO(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
