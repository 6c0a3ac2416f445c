/*
 * Shared tuning values for the game: camera and world size in world units, ground and ceiling
 * placement, firing rate and bullet speed, Box2D collision category and mask bits, enemy type
 * codes, gravity and gun geometry. Box2D lets two fixtures collide only when each one's mask
 * contains the other's category bit.
 */
package com.zenvavia.geokiller;

import com.badlogic.gdx.math.Vector2;

public class Constants {
    public static final float   CAMERA_WIDTH = 20f;
    public static final float   CAMERA_HEIGHT = 12f;
    public static final float    GROUND_X = 0;
    public static final float    GROUND_Y = -6;
    public static final float    GROUND_DENSITY = 0f;
    public static final float    GROUND_WIDTH = 20;
    public static final float    GROUND_HEIGHT = 1;
    public static final float    CELLING_X = 0;
    public static final float    CELLING_Y = 6;
    public static final float    CELLING_WIDTH = 20;
    public static final float    CELLING_HEIGHT = 1;
    public static final float    CELLING_DENSITY = 0f;
    public static final float FIRE_TIMER = 0.1f;
    public static final int BULLET_SPEED = 80;
    /**
     * Example: a bullet (0x0002) and an enemy (0x0020) collide, because MASK_BULLET holds
     * CATEGORY_ENEMY and MASK_ENEMY holds CATEGORY_BULLET. The player's mask holds only scenery,
     * so bullets pass through the player.
     */
    public static final short CATEGORY_PLAYER = 0x0001;
    /**
     * This names CATEGORY_SCENERY before its declaration. The qualified name is allowed for a
     * compile-time constant, so the value is 0x0004.
     */
    public static final short MASK_PLAYER = Constants.CATEGORY_SCENERY;
    public static final short CATEGORY_BULLET = 0x0002;
    public static final short MASK_BULLET = Constants.CATEGORY_SCENERY
            | Constants.CATEGORY_OBSTACLE
            | Constants.CATEGORY_ENEMY;
    public static final short CATEGORY_OBSTACLE = 0x0008;
    public static final short MASK_OBSTACLE = CATEGORY_BULLET;
    public static final short CATEGORY_SCENERY = 0x0004;
    /**
     * -1 sets all 16 bits, so scenery accepts every category. Whether a pair collides then rests
     * on the other fixture's mask.
     */
    public static final short MASK_SCENERY = -1;
    public static final short CATEGORY_PARTICLE = 0x0010;
    public static final short MASK_PARTICLE = CATEGORY_SCENERY;
    public static final short CATEGORY_ENEMY = 0x0020;
    public static final short MASK_ENEMY = CATEGORY_BULLET | CATEGORY_SCENERY;
    /**
     * GameStage compares body user data to this value with equals to recognise ground and ceiling
     * bodies.
     */
    public static final int GROUND_CELLING = -1;
    public static final int ENEMY_BOX = 1;
    public static final int ENEMY_BALL = 2;
    public static final int ENEMY_TRIANGLE = 3;
    public static final int ENEMY_BOSS = 4;
    public static final int ENEMY_BOX_PARTICLE = 11;
    public static final int ENEMY_BALL_PARTICLE = 22;
    public static final int ENEMY_TRIANGLE_PARTICLE = 3;
    public static final int ENEMY_BOSS_PARTICLE = 4;
    public static final Vector2 WORLD_GRAVITY = new Vector2(0, -10);
    public static final int APP_WIDTH = 800;
    public static final int APP_HEIGHT = 480;
    public static final Vector2 GUN_POSITION = new Vector2(-6, -2.8f);
    public static final float GUN_WIDTH = 0.45f;
    public static final float GUN_HEIGHT = 2.2f;
}
