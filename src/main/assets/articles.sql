CREATE TABLE groups (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE articles (_id INTEGER PRIMARY KEY, group_id INTEGER NOT NULL REFERENCES groups (_id), title TEXT NOT NULL, html TEXT NOT NULL);
INSERT INTO groups VALUES (1, 'Grammaire'), (2, 'Conjugaison'), (3, 'Vocabulaire');
INSERT INTO articles (group_id, title, html) VALUES
(1, 'Les articles définis', '<h3>Les articles définis</h3><p><b>le</b>, <b>la</b>, <b>l''</b>, <b>les</b> : le livre, la table, l''ami, les enfants.</p>'),
(1, 'Les articles indéfinis', '<h3>Les articles indéfinis</h3><p><b>un</b>, <b>une</b>, <b>des</b> : un stylo, une pomme, des fleurs.</p>'),
(1, 'Les articles partitifs', '<h3>Les articles partitifs</h3><p><b>du</b>, <b>de la</b>, <b>de l''</b> : je bois du lait, de la limonade, de l''eau.</p>'),
(1, 'Le genre des noms', '<h3>Le genre des noms</h3><p>Les noms en <i>-tion</i> sont souvent féminins : la nation, la question.</p>'),
(1, 'Le pluriel des noms', '<h3>Le pluriel des noms</h3><p>On ajoute souvent un <b>s</b> : un chat, des chats. Les noms en <i>-eau</i> prennent un <b>x</b> : des bateaux.</p>'),
(1, 'L''accord de l''adjectif', '<h3>L''accord de l''adjectif</h3><p>L''adjectif s''accorde avec le nom : un petit garçon, une petite fille.</p>'),
(1, 'La place de l''adjectif', '<h3>La place de l''adjectif</h3><p>La plupart des adjectifs suivent le nom : une voiture rouge. Mais : un beau jardin.</p>'),
(1, 'Les pronoms personnels', '<h3>Les pronoms personnels</h3><p>je, tu, il, elle, on, nous, vous, ils, elles.</p>'),
(1, 'La négation', '<h3>La négation</h3><p><b>ne ... pas</b> entoure le verbe : je ne parle pas anglais.</p>'),
(1, 'Les adjectifs possessifs', '<h3>Les adjectifs possessifs</h3><p>mon, ton, son, notre, votre, leur : mon frère, notre maison.</p>'),
(1, 'Les prépositions de lieu', '<h3>Les prépositions de lieu</h3><p>sur, sous, dans, devant, derrière : le chat est sous la table.</p>'),
(1, 'La question', '<h3>La question</h3><p>Trois façons : Tu viens ? Est-ce que tu viens ? Viens-tu ?</p>'),
(2, 'Le présent des verbes en -er', '<h3>Le présent des verbes en -er</h3><p>parler : je parle, tu parles, il parle, nous parlons, vous parlez, ils parlent.</p>'),
(2, 'Le passé composé', '<h3>Le passé composé</h3><p>avoir ou être + participe passé : j''ai mangé, elle est partie.</p>'),
(2, 'L''imparfait', '<h3>L''imparfait</h3><p>Pour décrire le passé : quand j''étais petit, je jouais au parc.</p>'),
(2, 'Le futur simple', '<h3>Le futur simple</h3><p>infinitif + terminaison : je parlerai, nous finirons.</p>'),
(3, 'Les salutations', '<h3>Les salutations</h3><p>Bonjour, bonsoir, salut, au revoir, à bientôt.</p>'),
(3, 'Les jours de la semaine', '<h3>Les jours de la semaine</h3><p>lundi, mardi, mercredi, jeudi, vendredi, samedi, dimanche.</p>'),
(3, 'Les couleurs', '<h3>Les couleurs</h3><p>rouge, bleu, vert, jaune, noir, blanc.</p>');
