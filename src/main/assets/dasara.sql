CREATE TABLE temples (pageid INTEGER, description TEXT);
CREATE TABLE history (pageid INTEGER, description TEXT);
INSERT INTO temples VALUES (1, '<h2>Chamundeshwari Temple</h2><p>The temple of Goddess Chamundeshwari stands on top of Chamundi Hill above Mysore. The festival honours her victory over the demon Mahishasura.</p><GRAPHIC>chamundi.png</GRAPHIC>');
INSERT INTO temples VALUES (2, '<h2>Nandi on Chamundi Hill</h2><p>Halfway up the thousand steps to the hilltop sits a large Nandi carved from a single black rock.</p>');
INSERT INTO temples VALUES (3, '<h2>Sri Ranganathaswamy Temple</h2><p>At Srirangapatna, near Mysore, this temple of Lord Ranganatha lies on an island in the Kaveri river.</p>');
INSERT INTO history VALUES (1, '<h2>The first Dasara</h2><p>Raja Wodeyar held the first Dasara of the Wodeyar kings at Srirangapatna in 1610.</p>');
INSERT INTO history VALUES (2, '<h2>A festival of the kingdom</h2><p>The Wodeyars later moved the celebration to Mysore, where the lit palace is its centre.</p>');
INSERT INTO history VALUES (3, '<h2>Jamboo Savari</h2><p>On Vijayadashami an elephant carries the golden howdah with the idol of Chamundeshwari through the streets of Mysore.</p><GRAPHIC>jamboo.png</GRAPHIC>');
