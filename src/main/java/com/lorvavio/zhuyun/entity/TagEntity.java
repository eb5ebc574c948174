/*
 * Declares no members and, unlike the entities beside it, does not extend BaseEntity.
 */
package com.lorvavio.zhuyun.entity;

public class TagEntity {
}
