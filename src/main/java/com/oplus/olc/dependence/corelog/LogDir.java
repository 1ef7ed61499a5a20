package com.oplus.olc.dependence.corelog;

import java.util.ArrayList;

/**
 * 记录日志的目录列表
 */
public class LogDir extends ArrayList<String> {}
