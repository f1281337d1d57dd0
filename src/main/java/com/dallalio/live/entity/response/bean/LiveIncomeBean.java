package com.dallalio.live.entity.response.bean;

/**
 * Data of the getLiveIncome reply. No field of it is read yet.
 */
public class LiveIncomeBean {
}
