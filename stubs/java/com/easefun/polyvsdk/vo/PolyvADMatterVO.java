// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk.vo;

/** One advertisement; addrUrl is the page a click opens. */
public class PolyvADMatterVO {
    private final String addrUrl;

    public PolyvADMatterVO(String addrUrl) {
        this.addrUrl = addrUrl;
    }

    public String getAddrUrl() {
        return addrUrl;
    }
}
