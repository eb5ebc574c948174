package com.lorvavio.zhuyun.entity;

/**
 * Result of booking a slot: the new record and the places left.
 */
public class SaveSubscribeEntity extends BaseEntity {

    private int recordId;
    private int remainingNumber;

    public int getRecordId() {
        return recordId;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }
}
