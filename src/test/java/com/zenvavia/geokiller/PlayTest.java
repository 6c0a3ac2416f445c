/*
 * Plays the headless game frame by frame with a mocked pointer and checks aiming, firing, hits on
 * boxes, collision filtering, box spawning, the boss countdown and the touch hint. Each render(n)
 * advances n frames of 1/60 s, so frame counts below are times: 60 frames is one second. Pointer
 * positions are in world units.
 */
package com.zenvavia.geokiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvavia.geokiller.actors.BulletActor;
import com.zenvavia.geokiller.actors.EnemyActor;
import com.zenvavia.geokiller.actors.TouchMSGActor;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyColor;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class PlayTest extends GameTestSupport {

	@Test
	void gunTurnsOnAPointerLeftOfItAndStandsUpForOneOnItsRight() throws Exception {
		start();
		// A pointer left of the gun is expected to turn it to -π/2 and place it at (-3.8, -2.8).
		pointer(-9f, -2.8f, false);
		render(1);
		assertEquals(-MathUtils.HALF_PI, Global.GUN_CURRENT_ANGLE, 1e-3f);
		assertEquals(-3.8f, Global.GUN_CURRENT_POSITION.x, 1e-3f);
		assertEquals(-2.8f, Global.GUN_CURRENT_POSITION.y, 1e-3f);

		// With the pointer on its right, the angle is 0 and the gun moves to (-6, -0.6).
		pointer(5f, -4f, false);
		render(1);
		assertEquals(0f, Global.GUN_CURRENT_ANGLE, 1e-3f);
		assertEquals(-6f, Global.GUN_CURRENT_POSITION.x, 1e-3f);
		assertEquals(-0.6f, Global.GUN_CURRENT_POSITION.y, 1e-3f);
	}

	@Test
	void heldPointerFiresEveryTenthOfASecondAwayFromItUntilTheRoundEnds() throws Exception {
		start();
		Sound minigun = mock(Sound.class);
		// The shared static sound is replaced by a mock, so every shot can be counted through play
		// calls.
		GeoKiller.soundMinigun = minigun;
		pointer(-9f, -2.8f, true);
		int frames = 0;
		// The first bullet may take a few frames. The 10-frame bound keeps a gun that never fires
		// from looping forever; get(0) then fails.
		while (bodies(BulletActor.class).isEmpty() && frames < 10) {
			render(1);
			frames++;
		}
		Body bullet = bodies(BulletActor.class).get(0);
		assertEquals(-3.8f, bullet.getPosition().x, 1e-3f);
		// Aimed left at -π/2, the bullet leaves at the gun's x and flies right at 80 units per
		// second, away from the pointer.
		assertEquals(80f, bullet.getLinearVelocity().x, 1e-3f);
		assertEquals(0f, bullet.getLinearVelocity().y, 1e-3f);

		render(60);
		// The mock was installed before the first shot, so the count is that shot plus ten more in
		// one second at one per tenth: 11.
		verify(minigun, times(11)).play(anyFloat());

		// After the round ends, 30 frames must bring no further shots and no bullet left in the
		// world.
		Global.IS_GAME_OVER = true;
		clearInvocations(minigun);
		render(30);
		verify(minigun, never()).play(anyFloat());
		assertTrue(bodies(BulletActor.class).isEmpty());
	}

	@Test
	void bulletKillsABoxThatBurstsAndDiesOnTheCeiling() throws Exception {
		start();
		render(1);
		Body box = enemies(Constants.ENEMY_BOX).get(0);
		EnemyActor enemy = (EnemyActor) box.getUserData();
		// Just right of the gun: it points straight up and fires upward.
		pointer(-5.5f, 0f, true);
		// The box is pinned at (-6, 2) every frame, so it is in the upward line of fire when the
		// first bullet appears.
		while (bodies(BulletActor.class).isEmpty()) {
			box.setTransform(-6f, 2f, 0f);
			box.setLinearVelocity(0f, 0f);
			render(1);
		}
		pointer(-5.5f, 0f, false);
		// Four frames after the trigger is released, the hit must have killed the box, scored 1
		// and removed the bullet.
		render(4);
		assertFalse(enemy.isAlive());
		assertEquals(1, Global.SCORE);
		assertTrue(bodies(BulletActor.class).isEmpty());
		int particles = enemies(Constants.ENEMY_BOX_PARTICLE).size();
		// 5 for a lone box, 4 when the box spawned on the hit is counted before it.
		assertTrue(particles == 5 || particles == 4, "particles: " + particles);

		// Any other box is moved to x = 15, out of the line of fire, so the next bullet can only
		// reach the ceiling.
		for (Body other : enemies(Constants.ENEMY_BOX)) other.setTransform(15f, 0f, 0f);
		pointer(-5.5f, 0f, true);
		render(7);
		pointer(-5.5f, 0f, false);
		// Holding fire for 7 frames leaves exactly one bullet in flight.
		assertEquals(1, bodies(BulletActor.class).size());
		// Within 8 more frames that bullet is gone, and the score stays 1 because nothing was hit.
		render(8);
		assertTrue(bodies(BulletActor.class).isEmpty());
		assertEquals(1, Global.SCORE);
	}

	@Test
	void bulletsPassEachOtherAndParticlesPassBoxes() throws Exception {
		start();
		render(1);
		Body box = enemies(Constants.ENEMY_BOX).get(0);
		box.setTransform(0f, 0f, 0f);
		// A particle and two bullets are placed by hand, the particle on the box and both bullets
		// 3 units above it.
		EnemyActor particle = new EnemyActor(stage.world);
		particle.init(Constants.ENEMY_BOX_PARTICLE, new Vector2(0f, 0f), MyColor.white);
		particle.setBodyUserData(particle);
		for (int i = 0; i < 2; i++) {
			BulletActor bullet = new BulletActor(stage.world);
			bullet.init(new Vector2(0f, 3f));
			bullet.setBodyUserData(bullet);
		}
		render(1);
		// A contact that is touching fails the check only for bullet against bullet or particle
		// against box; other pairs may touch.
		for (Contact contact : stage.world.getContactList()) {
			Object a = contact.getFixtureA().getBody().getUserData();
			Object b = contact.getFixtureB().getBody().getUserData();
			assertFalse(contact.isTouching() && (a instanceof BulletActor && b instanceof BulletActor
					|| a == particle && b == box.getUserData() || b == particle && a == box.getUserData()));
		}
	}

	@Test
	void boxesSpawnAtTheRightUpToTheAllowedCount() throws Exception {
		start();
		render(1);
		List<Body> boxes = enemies(Constants.ENEMY_BOX);
		assertEquals(1, boxes.size());
		// The first box is expected at x ≥ 11 and no second box within 5 more frames.
		assertTrue(boxes.get(0).getPosition().x >= 11f);
		render(5);
		assertEquals(1, enemies(Constants.ENEMY_BOX).size());
		// Score 41 lies in the tier of 4 to 5 boxes (see RulesTest), and 10 frames give the stage
		// time to add them.
		Global.SCORE = 41;
		render(10);
		int boxesNow = enemies(Constants.ENEMY_BOX).size();
		assertTrue(boxesNow == 4 || boxesNow == 5, "boxes: " + boxesNow);
	}

	@Test
	void bossDistanceFallsEachSecondAndTheBossComesWhenItRunsOut() throws Exception {
		start();
		render(1);
		// Each 60-frame second may lower ENEMY_BOSS_DST by at most 2; at least one drop is
		// expected in 15 seconds.
		int distance = Global.ENEMY_BOSS_DST, drops = 0;
		for (int second = 0; second < 15; second++) {
			render(60);
			assertTrue(distance - Global.ENEMY_BOSS_DST <= 2);
			if (Global.ENEMY_BOSS_DST < distance) drops++;
			distance = Global.ENEMY_BOSS_DST;
		}
		assertTrue(drops > 0);

		start();
		render(1);
		// With one unit of distance left, the next frame is expected to bring a single boss of 40
		// life, raise IS_BOSS_ALIVE and cap the stage at 3 enemies.
		Global.ENEMY_BOSS_DST = 1;
		Global.SCORE = 3;
		render(1);
		List<Body> bosses = enemies(Constants.ENEMY_BOSS);
		assertEquals(1, bosses.size());
		EnemyActor boss = (EnemyActor) bosses.get(0).getUserData();
		assertEquals(40, boss.life);
		assertTrue(Global.IS_BOSS_ALIVE);
		assertEquals(3, stage.getNEnemies());

		// Zero life is expected to remove the boss on the next frame and reset the distance to
		// 150.
		boss.life = 0;
		render(1);
		assertFalse(Global.IS_BOSS_ALIVE);
		assertEquals(150, Global.ENEMY_BOSS_DST);
		assertTrue(enemies(Constants.ENEMY_BOSS).isEmpty());
	}

	@Test
	void touchHintBlinksOnlyWhileUntouchedAndInPlay() throws Exception {
		start();
		Actor hint = null;
		for (Actor actor : ((Stage) screenField("stageUI")).getActors()) {
			if (actor instanceof TouchMSGActor) hint = actor;
		}
		// The U coordinate of each region identifies which one the hint drew.
		float on = GeoKiller.atlasSprites.findRegion("touch_on").getU();
		float off = GeoKiller.atlasSprites.findRegion("touch_off").getU();
		// 1000.4 rounds to an even number, 1000.6 to an odd one.
		for (float timer : new float[] {1000.4f, 1000.6f}) {
			Global.timerTouchMSG = timer;
			Batch batch = mock(Batch.class);
			hint.draw(batch, 1f);
			ArgumentCaptor<float[]> vertices = ArgumentCaptor.forClass(float[].class);
			// The hint is drawn into a mocked batch, and the first U of the captured 20-float quad
			// tells which region was used.
			verify(batch).draw(any(Texture.class), vertices.capture(), eq(0), eq(20));
			assertEquals(timer < 1000.5f ? off : on, vertices.getValue()[Batch.U1], "timer " + timer);
		}
		// While the pointer is held, or once the round is over, the hint must not touch the batch
		// at all.
		Batch batch = mock(Batch.class);
		pointer(0f, 0f, true);
		hint.draw(batch, 1f);
		pointer(0f, 0f, false);
		Global.IS_GAME_OVER = true;
		hint.draw(batch, 1f);
		verifyNoInteractions(batch);
	}
}
