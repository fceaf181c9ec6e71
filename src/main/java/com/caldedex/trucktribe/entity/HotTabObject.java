package com.caldedex.trucktribe.entity;

/**
 * 热门标签
 */
public class HotTabObject {
}
