// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0, "自动"), liuChang(1, "流畅"), gaoQing(2, "高清"), chaoQing(3, "超清");

    private final int num;
    private final String name;

    PolyvBitRate(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    /** Names of the bitrates 1..dfNum that a video with dfNum definitions offers. */
    public static String[] getBitRateNameArray(int dfNum) {
        String[] names = new String[Math.max(0, Math.min(dfNum, 3))];
        for (int i = 0; i < names.length; i++) {
            names[i] = values()[i + 1].name;
        }
        return names;
    }
}
