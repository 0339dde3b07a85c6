package com.torlanex.userimpl.bean.vo;

import java.util.List;

/** The texts that flip on the mine page's beans entry. */
public interface MyWorkBlockFlipperVo {
    List<String> getTexts();
}
