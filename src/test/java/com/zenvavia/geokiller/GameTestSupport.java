package com.zenvavia.geokiller;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zenvavia.geokiller.actors.EnemyActor;
import com.zenvavia.geokiller.util.ActionResolver;
import com.zenvavia.geokiller.util.Global;
import com.zenvavia.geokiller.util.MyPrefs;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;

/**
 * Runs the game headless on an 800 x 480 mock screen with a mocked GL20, a mocked Input and
 * preferences in a temporary folder. Before each test the application reports itself as Desktop
 * again and Global's statics and the preferences are reset.
 */
public abstract class GameTestSupport {

	static final float DELTA = 1 / 60f;
	static Application app;
	static final Map<Field, Object> GLOBALS = new HashMap<>();

	protected Input input;
	protected ActionResolver resolver;
	protected MyGame game;
	protected GeoKiller screen;
	protected GameStage stage;

	@BeforeAll
	static void boot() throws Exception {
		if (app != null) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Headless preferences live under the user's home, so the temporary folder is given from there.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(Files.createTempDirectory("geokiller-prefs")).toString();
		HeadlessApplication headless = new HeadlessApplication(new ApplicationAdapter() {}, config);
		app = spy(headless);
		Gdx.app = app;
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return Constants.APP_WIDTH; }
			@Override public int getHeight() { return Constants.APP_HEIGHT; }
			@Override public int getBackBufferWidth() { return Constants.APP_WIDTH; }
			@Override public int getBackBufferHeight() { return Constants.APP_HEIGHT; }
			@Override public float getDeltaTime() { return DELTA; }
		};
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		for (Field field : Global.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers())) GLOBALS.put(field, field.get(null));
		}
	}

	@BeforeEach
	void resetState() throws Exception {
		doReturn(Application.ApplicationType.Desktop).when(app).getType();
		for (Map.Entry<Field, Object> global : GLOBALS.entrySet()) global.getKey().set(null, global.getValue());
		MyPrefs.prefs.clear();
		MyPrefs.prefs.flush();
		input = mock(Input.class);
		Gdx.input = input;
		resolver = mock(ActionResolver.class);
	}

	/** Starts the game as the launcher does and renders until the loading screen hands over. */
	protected GeoKiller start() throws Exception {
		game = new MyGame(resolver);
		game.create();
		// The asset manager loads in the background, so the loading screen may need many frames.
		long deadline = System.currentTimeMillis() + 20000;
		while (!(game.getScreen() instanceof GeoKiller) && System.currentTimeMillis() < deadline) game.render();
		screen = (GeoKiller) game.getScreen();
		stage = (GameStage) screenField("stage");
		return screen;
	}

	/** A private field of the play screen. */
	protected Object screenField(String name) throws Exception {
		Field field = GeoKiller.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	protected void render(int frames) {
		for (int i = 0; i < frames; i++) game.render();
	}

	/** Ends the round and waits until the game-over buttons show. */
	protected void gameOver() {
		Global.IS_GAME_OVER = true;
		render(100);
	}

	/** The input processor the screen handed to Gdx.input last. */
	protected InputProcessor inputProcessor() {
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input, atLeastOnce()).setInputProcessor(captor.capture());
		return captor.getValue();
	}

	/** Points the mouse at a world position; one world unit is 40 pixels, y grows downward. */
	protected void pointer(float worldX, float worldY, boolean touched) {
		when(input.getX()).thenReturn(Math.round((worldX + Constants.CAMERA_WIDTH / 2) * 40));
		when(input.getY()).thenReturn(Math.round((Constants.CAMERA_HEIGHT / 2 - worldY) * 40));
		when(input.isTouched()).thenReturn(touched);
	}

	/** Presses and releases a UI button through the screen's input processor. */
	protected void tap(Actor button) {
		Vector2 center = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		int x = Math.round(center.x), y = Math.round(MyGame.TARGET_HEIGHT - center.y);
		InputProcessor processor = inputProcessor();
		processor.touchDown(x, y, 0, Input.Buttons.LEFT);
		processor.touchUp(x, y, 0, Input.Buttons.LEFT);
	}

	protected List<Body> bodies(Class<?> userDataType) {
		Array<Body> all = new Array<>();
		stage.world.getBodies(all);
		List<Body> found = new ArrayList<>();
		for (Body body : all) {
			if (userDataType.isInstance(body.getUserData())) found.add(body);
		}
		return found;
	}

	/** Bodies of enemies that are boxes (type 1), bosses (4) or particles (11). */
	protected List<Body> enemies(int type) {
		List<Body> found = new ArrayList<>();
		for (Body body : bodies(EnemyActor.class)) {
			if (((EnemyActor) body.getUserData()).enemy_type == type) found.add(body);
		}
		return found;
	}
}
