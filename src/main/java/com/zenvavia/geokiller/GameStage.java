/*
 * Runs the game screen: a scene2d stage that owns a Box2D world and, each frame in act, steps the
 * world, scans every body, handles game start and over, counts down to the boss, spawns an enemy,
 * fires a bullet and returns dead actors to their pools. The contact callbacks only mark state: a
 * hit kills the bullet and takes a life from the enemy, a bullet counts bounces off ground or
 * ceiling, and an enemy tracks being grounded. act reads those marks on the next frame.
 * Global.QTD_ENEMIES_ALIVE is rebuilt during the body scan and zeroed after the spawn check, so it
 * holds a full count only between those two points.
 */
package com.zenvavia.geokiller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.zenvavia.geokiller.actors.BulletActor;
import com.zenvavia.geokiller.actors.EnemyActor;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyColor;
import com.zenvavia.geokiller.util.Util;
import com.zenvavia.geokiller.util.WorldUtils;

public class GameStage extends Stage implements ContactListener {
    /**
     * Both pool factories pass this world to new actors, so it must exist before the first obtain.
     * The constructor sets it before act can run.
     */
    public World world;
    public OrthographicCamera camera;
    private static final int VIEWPORT_WIDTH = Constants.APP_WIDTH;
    private static final int VIEWPORT_HEIGHT = Constants.APP_HEIGHT;
    private Box2DDebugRenderer renderer;
    /**
     * Seconds left before the next shot may fire. Starting at FIRE_TIMER delays the first shot by
     * about 0.1 s.
     */
    private float fireDelay = Constants.FIRE_TIMER;
    private final float TIME_STEP = 1 / 60f;
    /**
     * Frame time not yet simulated. Any remainder under one step carries over to the next frame.
     */
    private float accumulator = 0f;
    /**
     * Reused on each frame, because unproject writes its result into the same vector.
     */
    private Vector3 touchPoint = new Vector3();
    /**
     * Bullets handed out by the pool and not yet freed. The loop near the end of act walks this
     * array to return dead bullets.
     */
    private final Array<BulletActor> activeBullet = new Array();
    /**
     * obtain hands back a freed bullet when one exists and only otherwise calls newObject. Callers
     * must re-init every obtained bullet.
     */
    private final Pool<BulletActor> bulletPool = new Pool<BulletActor>() {
        @Override
        protected BulletActor newObject() {
            return new BulletActor(world);
        }
    };
    private final Array<EnemyActor> activeEnemy = new Array();
    private final Pool<EnemyActor> enemyPool = new Pool<EnemyActor>() {
        @Override
        protected EnemyActor newObject() {
            return new EnemyActor(world);
        }
    };

    public GameStage() {
        super();
        // The stretch viewport maps to 800×480, but setupCamera then swaps in a 20×12 camera, so
        // actors work in world units stretched over the screen.
        setViewport(new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
                new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        world = WorldUtils.createWorld();
        world.setContactListener(this);
        renderer = new Box2DDebugRenderer();
        // Initialize Camera
        setupCamera();
    // Our Touch Processor
        Gdx.input.setInputProcessor(this);

    }

    /**
     * Initialize the Main Camera
     */

    private void setupCamera() {
        // The camera stays at its default position, the origin, so the view spans x from -10 to 10
        // and y from -6 to 6.
        camera = new OrthographicCamera(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        camera.update();
        // Set Actor Camera to this camera
        getViewport().setCamera(camera);
    }

    @Override
    public void act(float delta) {
        // Actors keep acting even while paused. Only the simulation and game logic below are
        // skipped.
        super.act(delta);
        // skip the simulation while paused
        if (!Global.IS_GAME_PAUSED && !Global.IS_BACK_BUTTON_PRESSED && !Global.IS_RATE) {
            // Example: a 0.04 s frame runs two 1/60 s steps (0.0333 s) and keeps about 0.0067 s
            // for the next frame.
            accumulator += delta;
            // The world advances in fixed 1/60 s steps, as many as the time gathered so far holds,
            // each with 6 velocity and 2 position iterations.
            while (accumulator >= TIME_STEP) {
                world.step(TIME_STEP, 6, 2);
                accumulator -= TIME_STEP;
            }
            // Every body is visited each frame. The user data decides how it is treated, and
            // bodies holding anything other than the two actor types are ignored.
            Array<Body> bodies = new Array<>(world.getBodyCount());
            world.getBodies(bodies);
            for (Body body : bodies) {
                if (body.getUserData() instanceof BulletActor) {
                    BulletActor bullet = (BulletActor) body.getUserData();
                    if (!bullet.isAlive()) {
                        bullet.cleanup();
                    }
                } else if (body.getUserData() instanceof EnemyActor) {
                    EnemyActor enemy = (EnemyActor) body.getUserData();
                    // When a new game starts, every enemy body is cleaned up to clear the field.
                    // Nothing is counted and no particles spawn that frame.
                    if (Global.IS_START_GAME) {
                        enemy.cleanup();
                    } else {
                        if (enemy.enemy_type == Constants.ENEMY_BOX) {
                            // Boxes are counted before the alive check, so a dying box still
                            // counts this frame. getNParticles below sees only the boxes scanned
                            // so far.
                            Global.QTD_ENEMIES_ALIVE++;
                        }
                        if (!enemy.isAlive()) {
                            Vector2 bodyPosition = body.getPosition();
                            enemy.cleanup();
                            // hasParticle is set only when a bullet brings life to zero. Boxes
                            // burst into getNParticles() pieces, bosses into 20, and other types
                            // into none. Every piece is an ENEMY_BOX_PARTICLE in the dead enemy's
                            // colour.
                            if (enemy.hasParticle) {
                                int qtd_particles = 0;
                                if (enemy.enemy_type == Constants.ENEMY_BOX) {
                                    qtd_particles = getNParticles();
                                } else if (enemy.enemy_type == Constants.ENEMY_BOSS) {
                                    qtd_particles = 20;
                                }
                                for (int i = 0; i < qtd_particles; i++) {
                                    EnemyActor enemyParticle = enemyPool.obtain();
                                    enemyParticle.init(Constants.ENEMY_BOX_PARTICLE, bodyPosition, enemy.spriteColor);
                                    activeEnemy.add(enemyParticle);
                                    // Linking the body back to its actor lets this scan and the
                                    // contact callbacks recognise the particle.
                                    enemyParticle.setBodyUserData(enemyParticle);
                                    addActor(enemyParticle);
                                }
                            }
                        }
                    }
                }
            }
            // Handled after the scan, so the scan has already cleared the enemies for the new
            // game. The boss distance restarts at a random value between 125 and 145.
            if (Global.IS_START_GAME) {
                Global.SCORE = 0;
                Global.IS_GAME_OVER = false;
                Global.IS_START_GAME = false;
                Global.IS_GAME_STARTED = true;
                Global.ENEMY_BOSS_DST = Util.generateRandomNumber(125, 145);
                Global.ENEMY_BOSS_TIMER = 1f;
                Global.IS_BOSS_ALIVE = false;
            } else if (Global.IS_GAME_OVER) {
                Global.IS_GAME_STARTED = false;
            }
            // Once per second the boss distance drops by a random 0 to 3. Example: starting at 130
            // and dropping 2 each second, it falls below 2 after 65 seconds.
            Global.ENEMY_BOSS_TIMER -= delta;
            if (Global.ENEMY_BOSS_TIMER < 0) {
                Global.ENEMY_BOSS_DST -= Util.generateRandomNumber(0, 3);
                Global.ENEMY_BOSS_TIMER = 1f;
            }
            // spawn new Enemy
            if (Global.QTD_ENEMIES_ALIVE < getNEnemies()) {
                EnemyActor enemy = enemyPool.obtain();
                // A boss replaces the normal box only when no boss is alive, its distance has
                // fallen below 2 and the game is not over.
                if (!Global.IS_BOSS_ALIVE && Global.ENEMY_BOSS_DST < 2 && !Global.IS_GAME_OVER) {
                    enemy.init(Constants.ENEMY_BOSS, null, MyColor.white);
                } else {
                    enemy.init(Constants.ENEMY_BOX, null, MyColor.white);
                }
                activeEnemy.add(enemy);
                enemy.setBodyUserData(enemy);
                addActor(enemy);
            }
            // Zeroed so the next frame's scan counts from scratch.
            Global.QTD_ENEMIES_ALIVE = 0;
            // decrement timer
            if (fireDelay >= 0.0f) {
                fireDelay -= delta;
            }
            // convert the touch position to world coordinates
            touchPoint = getCamera().unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // create new bullet
            if (Gdx.input.isTouched() && fireDelay <= 0 && !Global.IS_GAME_OVER
                    && touchPoint.x < Constants.GUN_POSITION.x + 1) { // fire delay reached
                if (Global.IS_SOUND) {
                    GeoKiller.soundMinigun.play(0.03f);
                }
                BulletActor bullet = bulletPool.obtain();
                // The bullet starts at Global.GUN_CURRENT_POSITION and is then aimed at the touch
                // point.
                bullet.init(Global.GUN_CURRENT_POSITION);
                activeBullet.add(bullet);
                bullet.setBodyUserData(bullet);
                addActor(bullet);
                // set direction to mouse
                bullet.updateBodyDirection(touchPoint);
                fireDelay += Constants.FIRE_TIMER;
            }
            // free used bullets
            int len = activeBullet.size;
            // Walking backward keeps removeIndex from shifting elements that have not been visited
            // yet.
            for (int i = len; --i >= 0; ) {
                BulletActor bullet = activeBullet.get(i);
                if (!bullet.isAlive()) {
                    activeBullet.removeIndex(i);
                    bulletPool.free(bullet);
                }
            }

            // free used enemy
            len = activeEnemy.size;
            for (int i = len; --i >= 0; ) {
                EnemyActor enemy = activeEnemy.get(i);
                if (!enemy.isAlive()) {
                    activeEnemy.removeIndex(i);
                    enemyPool.free(enemy);
                }
            }
        }


    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The world is disposed after the stage.
        world.dispose();
        renderer.dispose();
    }

    /**
     * Return the max enemy depending level
     */
    public int getNEnemies() {
        // A live boss caps the field at 3 enemies and game over raises the cap to 10. Otherwise
        // the cap grows with score. MathUtils.random includes both bounds, so a score of 30 gives
        // 3 or 4.
        int n = 5;
        if (Global.IS_BOSS_ALIVE) {
            n = 3;
        } else {
           if(Global.IS_GAME_OVER){
              n=10;
           }  else if (Global.SCORE <= 2) {
                n = 1;
            } else if (Global.SCORE <= 15) {
                n = MathUtils.random(2, 3);
            } else if (Global.SCORE <= 40) {
                n = MathUtils.random(3, 4);
            } else if (Global.SCORE <= 80) {
                n = MathUtils.random(4, 5);
            } else if (Global.SCORE <= 150) {
                n = MathUtils.random(5, 6);
            } else if (Global.SCORE > 150) {
                n = MathUtils.random(6, 7);
            }
        }
        return n;
    }

    /**
     * The Amount of particles depending on how many enemies are in the screen
     * The more you have the less you get
     */
    public int getNParticles() {
        // The count here is partial, taken mid-scan. Examples: a count of 1 gives 1+1=2, so 5
        // particles; a count of 3 gives 4, so the default 3; a count of 6 gives 7, so 2. A live
        // boss always gives 3.
        int n = 3;
        if (!Global.IS_BOSS_ALIVE) {
            if (Global.QTD_ENEMIES_ALIVE + 1 <= 2) {
                n = 5;
            } else if (Global.QTD_ENEMIES_ALIVE + 1 <= 3) {
                n = 4;
            } else if (Global.QTD_ENEMIES_ALIVE + 1 > 6) {
                n = 2;
            }
        }
        return n;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Sets the touch message timer, then forwards to the stage so actors still receive the
        // touch.
        Global.timerTouchMSG = 10000f;
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public void beginContact(Contact contact) {
        // Runs inside world.step, so only flags change here. Bodies are cleaned up in act after
        // the step, because Box2D does not allow changing the world during a step callback.
        final Fixture fixtureA = contact.getFixtureA();
        final Fixture fixtureB = contact.getFixtureB();
        // Both user data must be non-null because equals is called on them below.
        if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
            // equals autoboxes GROUND_CELLING to an Integer, so this matches bodies whose user
            // data is that Integer.
            if (fixtureA.getBody().getUserData() instanceof BulletActor && fixtureB.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                BulletActor bullet = (BulletActor) fixtureA.getBody().getUserData();
                bullet.incrementNBounce();
            } else if (fixtureB.getBody().getUserData() instanceof BulletActor && fixtureA.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                BulletActor bullet = (BulletActor) fixtureB.getBody().getUserData();
                bullet.incrementNBounce();
            }

            if (fixtureA.getBody().getUserData() instanceof BulletActor && fixtureB.getBody().getUserData() instanceof EnemyActor) {
                BulletActor bullet = (BulletActor) fixtureA.getBody().getUserData();
                bullet.setAlive(false);
                EnemyActor enemy = (EnemyActor) fixtureB.getBody().getUserData();
                enemy.life--;
                // Score and the particle flag change only at exactly zero. A second hit in the
                // same step takes life below zero without scoring twice.
                if (enemy.life == 0) {
                    enemy.hasParticle = true;
                    Global.SCORE++;
                }
            } else if (fixtureB.getBody().getUserData() instanceof BulletActor && fixtureA.getBody().getUserData() instanceof EnemyActor) {
                BulletActor bullet = (BulletActor) fixtureB.getBody().getUserData();
                bullet.setAlive(false);
                EnemyActor enemy = (EnemyActor) fixtureA.getBody().getUserData();
                enemy.life--;
                if (enemy.life == 0) {
                    enemy.hasParticle = true;
                    Global.SCORE++;
                }
            }
            // Grounded is set here and cleared in endContact when the same pair separates.
            if (fixtureA.getBody().getUserData() instanceof EnemyActor && fixtureB.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                EnemyActor enemy = (EnemyActor) fixtureA.getBody().getUserData();
                enemy.setGrounded(true);
            } else if (fixtureB.getBody().getUserData() instanceof EnemyActor && fixtureA.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                EnemyActor enemy = (EnemyActor) fixtureB.getBody().getUserData();
                enemy.setGrounded(true);
            }
        }
    }

    @Override
    public void endContact(Contact contact) {
        final Fixture fixtureA = contact.getFixtureA();
        final Fixture fixtureB = contact.getFixtureB();
        if (fixtureA != null && fixtureB != null) {
            // Mirrors the grounded check in beginContact to clear the flag when contact ends.
            if (fixtureA.getBody().getUserData() instanceof EnemyActor && fixtureB.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                EnemyActor enemy = (EnemyActor) fixtureA.getBody().getUserData();
                enemy.setGrounded(false);
            } else if (fixtureB.getBody().getUserData() instanceof EnemyActor && fixtureA.getBody().getUserData().equals(Constants.GROUND_CELLING)) {
                EnemyActor enemy = (EnemyActor) fixtureB.getBody().getUserData();
                enemy.setGrounded(false);
            }
        }
    }

    /**
     * Left empty because ContactListener requires it. No contact is altered before or after
     * solving.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
